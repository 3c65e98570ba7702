/*
 * Builds a form from an XML event stream by turning each Field element found inside a Fields
 * element into an input field, named from its Name attribute and valued from its DefaultValue
 * attribute. A single flag records whether the reader is inside Fields: the opening tag sets it,
 * the closing tag clears it, and Field elements outside are skipped. The reader is consumed to the
 * end of the stream.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.transformer.table.form.TelbetixForm;

import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToInputPanelInit {

    private static final Logger LOGGER = Logger.getLogger( XMLToInputPanelInit.class.getName() );

    private static final String FIELD_TAG_NAME = "Field";
    private static final String FIELDS_TAG_NAME = "Fields";

    public static TelbetixForm toTelbetixForm(XMLEventReader xmlEventReader) throws XMLStreamException {
        TelbetixForm telbetixForm = new FormPlaceHolder();

        boolean infields=false;

        while (xmlEventReader.hasNext()) {
            XMLEvent event = xmlEventReader.nextEvent();
            if (event.isStartElement()) {
                StartElement element = event.asStartElement();
                LOGGER.fine("OPEN_TAG: " + element.getName().getLocalPart());
                String vLocalPart = element.getName().getLocalPart();
                if (FIELD_TAG_NAME.equals(vLocalPart)) {
                    // Each Field taken here must carry both Name and DefaultValue attributes,
                    // since their values are read without a presence check.
                    if (infields) {
                        String fieldName = element.getAttributeByName(new QName("Name")).getValue();
                        String fieldValue =element.getAttributeByName(new QName("DefaultValue")).getValue();
                        
                        InputField inputField = new InputFieldPlaceHolder();
                        inputField.setName(fieldName);
                        inputField.setValue(fieldValue);                        
                        telbetixForm.getInputFieldList().add(inputField);
                    }
                } else if (FIELDS_TAG_NAME.equals(vLocalPart)) {
                    infields = true;
                }
            } else if (event.isEndElement()) {
                EndElement element = event.asEndElement();
                LOGGER.fine("CLOSE_TAG: " + element.getName().getLocalPart());
                String vLocalPart = element.getName().getLocalPart();
                // Closing a Field needs no action; only closing Fields changes state.
                if (FIELD_TAG_NAME.equals(vLocalPart)) {	
                                     
                } else if (FIELDS_TAG_NAME.equals(vLocalPart)) {
                	infields=false;
                }
            }
        }
        return telbetixForm;
	}

}
