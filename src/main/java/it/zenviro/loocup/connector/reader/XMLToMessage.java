/*
 * builds a TelbeTixMessage from the attributes of one start tag: Testo gives the text, Livello the
 * integer level and Tipo the type, each set only when the attribute is present.
 */
package it.zenviro.loocup.connector.reader;

import com.sicosoftware.util.collections.Transformer;

import javax.xml.namespace.QName;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class XMLToMessage implements Transformer<StartElement, TelbeTixMessage> {
	
    private static final String TESTO_ATTRIBUTE_NAME = "Testo";
	private static final String LIVELLO_ATTRIBUTE_NAME = "Livello";
	private static final String TIPO_ATTRIBUTE_NAME = "Tipo";

	@Override
	public TelbeTixMessage transform(StartElement startElement) {
		
		TelbeTixMessage message = new TelbeTixMessage();
		
		// attribute names are looked up without namespace and with exact case.
		Attribute testoAttribute = startElement.getAttributeByName(new QName(TESTO_ATTRIBUTE_NAME));
		if(testoAttribute != null)
			message.setMessage(testoAttribute.getValue());
		
		Attribute livelloAttribute = startElement.getAttributeByName(new QName(LIVELLO_ATTRIBUTE_NAME));
		// an empty Livello leaves the level unset; Livello="2" sets 2, while a non-numeric value
		// makes parseInt throw NumberFormatException.
		if(livelloAttribute != null && !livelloAttribute.getValue().isEmpty())
			message.setLivello(Integer.parseInt(livelloAttribute.getValue()));
		
		Attribute tipoAttribute = startElement.getAttributeByName(new QName(TIPO_ATTRIBUTE_NAME));
		if(tipoAttribute != null)
			message.setTipo(tipoAttribute.getValue());
		return message;
	}

}
