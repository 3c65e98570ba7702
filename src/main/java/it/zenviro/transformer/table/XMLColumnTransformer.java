/*
 * Builds a Column from the attributes of one XML start tag. transform creates an empty Column and
 * runs eleven private helpers, one per Attribute constant. Each helper reads the attribute whose
 * local name equals that constant's name and passes its string value to the matching Column
 * setter. Attributes missing from the tag leave their setter uncalled, and attributes not listed
 * in the enum are ignored. The class has only static members.
 */
package it.zenviro.transformer.table;

import java.io.Serializable;

import javax.xml.namespace.QName;
import javax.xml.stream.events.StartElement;

/**
 * Converte un tag di tipo {@link StartElement} in un {@link Column}
 *
 */
class XMLColumnTransformer implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Enumeratore degli Attributi possibili per tale transformer
	 *
	 */
	private enum Attribute {
		/**
		 * Each constant's name() is used verbatim as the attribute's local name, so renaming or
		 * recasing a constant changes which attribute is read; e.g. Cod is looked up as an
		 * attribute named Cod, never cod.
		 */
		Cod, Txt, Tip, Lun, Ogg, Fill, IO, Dpy, Aut, ETxt, Grp
	}

	private static void setAut(Column c, StartElement se) {
		// The fully qualified StAX type is needed here because the private enum Attribute shadows
		// the simple name. The QName is built from a local name only, so only attributes without a
		// namespace match.
		javax.xml.stream.events.Attribute attribute = se.getAttributeByName(new QName(Attribute.Aut.name()));
		if (attribute != null) {
			c.setAut(attribute.getValue());
		}
	}

	private static void setCode(Column c, StartElement se) {
		javax.xml.stream.events.Attribute attribute = se.getAttributeByName(new QName(Attribute.Cod.name()));
		if (attribute != null) {
			c.setCode(attribute.getValue());
		}
	}

	private static void setDpy(Column c, StartElement se) {
		javax.xml.stream.events.Attribute attribute = se.getAttributeByName(new QName(Attribute.Dpy.name()));
		if (attribute != null) {
			c.setDpy(attribute.getValue());
		}
	}

	private static void setFill(Column c, StartElement se) {
		javax.xml.stream.events.Attribute attribute = se.getAttributeByName(new QName(Attribute.Fill.name()));
		if (attribute != null) {
			c.setFill(attribute.getValue());
		}
	}

	private static void setInputOutput(Column c, StartElement se) {
		javax.xml.stream.events.Attribute attribute = se.getAttributeByName(new QName(Attribute.IO.name()));
		if (attribute != null) {
			c.setIO(attribute.getValue());
		}
	}

	private static void setTelbetixClass(Column c, StartElement se) {
		javax.xml.stream.events.Attribute attribute = se.getAttributeByName(new QName(Attribute.Ogg.name()));
		if (attribute != null) {
			c.setOgg(attribute.getValue());
		}
	}

	private static void setText(Column c, StartElement se) {
		javax.xml.stream.events.Attribute attribute = se.getAttributeByName(new QName(Attribute.Txt.name()));
		if (attribute != null) {
			c.setText(attribute.getValue());
		}
	}

	private static void setLun(Column c, StartElement se) {
		javax.xml.stream.events.Attribute attribute = se.getAttributeByName(new QName(Attribute.Lun.name()));
		if (attribute != null) {
			c.setLun(attribute.getValue());
		}
	}

	private static void setTip(Column c, StartElement se) {
		javax.xml.stream.events.Attribute attribute = se.getAttributeByName(new QName(Attribute.Tip.name()));
		if (attribute != null) {
			c.setTip(attribute.getValue());
		}
	}

	private static void setETxt(Column c, StartElement se) {
		javax.xml.stream.events.Attribute attribute = se.getAttributeByName(new QName(Attribute.ETxt.name()));
		if (attribute != null) {
			c.setETxt(attribute.getValue());
		}
	}

	private static void setGrp(Column c, StartElement se) {
		javax.xml.stream.events.Attribute attribute = se.getAttributeByName(new QName(Attribute.Grp.name()));
		if (attribute != null) {
			c.setGrp(attribute.getValue());
		}
	}

	/**
	 * Trasforma lo {@link StartElement} in un oggetto di tipo {@link Column}.<br></br>
	 * Nella trasformazione esegue i setter di tutti gli attributi applicabili per questo
	 * tipo di tag e dunque per questo tipo di oggetto; gli attributi assenti sono ignorati.
	 *
	 * @param se tag XML della colonna
	 * @return {@link Column} valorizzata
	 */
	public static Column transform(StartElement se) {
		// Example: a tag carrying only Cod and Txt yields a Column on which only setCode and
		// setText ran; the other nine setters are skipped, and those properties keep whatever the
		// Column constructor gave them.
		Column c = new Column();
		setCode(c, se);
		setText(c, se);
		setLun(c, se);
		setFill(c, se);
		setDpy(c, se);
		setTip(c, se);
		setAut(c, se);
		setETxt(c, se);
		setGrp(c, se);
		setTelbetixClass(c, se);
		setInputOutput(c, se);
		return c;
	}

}
