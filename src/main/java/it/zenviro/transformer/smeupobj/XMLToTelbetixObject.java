/*
 * Builds a TelbetixObject from the attributes of a StAX start element. Tipo and Parametro go into
 * a separate TelbetixClass, and the other known attributes go onto the object itself. Change
 * listeners on both are switched off while the attributes are copied, then switched back on.
 */
package it.zenviro.transformer.smeupobj;

import com.sicosoftware.util.collections.Transformer;

import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class XMLToTelbetixObject implements Transformer<StartElement, TelbetixObject> {

	private static final String NOME_ATTR_NAME = "Nome";
	private static final String TIPO_ATTR_NAME = "Tipo";
	private static final String PARAMETRO_ATTR_NAME = "Parametro";
	private static final String CODICE_ATTR_NAME = "Codice";
	private static final String TESTO_ATTR_NAME = "Testo";
	private static final String EXEC_ATTR_NAME = "Exec";
	private static final String FLD_ATTR_NAME = "Fld";
	private static final String LEAF_ATTR_NAME = "Leaf";
	private static final String I_ATTR_NAME = "i";

	@SuppressWarnings("unchecked")
	@Override
	public TelbetixObject transform(StartElement s) {
		TelbetixObject telbetixObj = new TelbetixObject();
		// Listeners stay disabled for the whole attribute loop, so the individual setters below
		// run with notifications off.
		telbetixObj.setDisableChangeListener(true);
		TelbetixClass telbetixType = new TelbetixClass();
		telbetixType.setDisableChangeListener(true);
		// Attributes whose names match none of the constants are skipped without error, and
		// missing attributes simply leave their setter uncalled.
		Iterator<Attribute> iterator = s.getAttributes();
		while (iterator.hasNext()) {
			Attribute attribute = iterator.next();
			QName name = attribute.getName();
			String value = attribute.getValue();
			// Each QName is built from a local name only, so it has no namespace, and a namespaced
			// attribute such as x:Tipo does not match.
			if (name.equals(new QName(TIPO_ATTR_NAME))) {
				telbetixType.setTipo(value);
			} 
			else if (name.equals(new QName(PARAMETRO_ATTR_NAME))) {
				telbetixType.setParametro(value);
			} 
			else if (name.equals(new QName(NOME_ATTR_NAME))) {
				telbetixObj.setNome(value);
			}
			else if (name.equals(new QName(CODICE_ATTR_NAME))) {
				telbetixObj.setCodice(value);
			}
			else if (name.equals(new QName(EXEC_ATTR_NAME))) {
				telbetixObj.setExec(value);
			}
			else if (name.equals(new QName(FLD_ATTR_NAME))) {
				telbetixObj.setFld(value);
			}
			else if (name.equals(new QName(LEAF_ATTR_NAME))) {
				telbetixObj.setLeaf(value);
			}
			else if (name.equals(new QName(TESTO_ATTR_NAME))) {
				telbetixObj.setTesto(value);
			}
			else if (name.equals(new QName(I_ATTR_NAME))) {
				telbetixObj.setI(value);
			}			
		}
		// Re-enabled before setTelbetixClass, so attaching the class runs with listeners on.
		telbetixType.setDisableChangeListener(false);
		telbetixObj.setDisableChangeListener(false);
		// The class is attached after both objects have listeners on again.
		telbetixObj.setTelbetixClass(telbetixType);
		return telbetixObj;
	}

}
