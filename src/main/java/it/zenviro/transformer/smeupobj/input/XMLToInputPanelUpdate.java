/*
 * Turns an XML event stream into an InputPanelResponse. Each Line element, whose Id must be 0,
 * sets the update flag from its Upd value, and its Field children, named by Cod and valued by Val,
 * become fields of a new form. A Messaggio inside an open Field is attached to that field, and any
 * other Messaggio joins the response's message list. A Variables element hands the same reader to
 * XMLToSetupVariables.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.loocup.connector.reader.XMLToMessage;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.setup.XMLToSetupVariables;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.table.form.TelbetixForm;

import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

class XMLToInputPanelUpdate {
	
	private static final Logger LOGGER = Logger.getLogger( XMLToInputPanelUpdate.class.getName() );

	private static final String FIELD_TAG_NAME = "Field";
	private static final String VARIABLES_TAG_NAME = "Variables";
	private static final String LINE_TAG_NAME = "Line";
	private static final String MESSAGGIO_TAG_NAME="Messaggio";
    private static final String MESSAGGI_TAG_NAME="Messaggi";
    
	private static final String COD_ATTR_NAME = "Cod";
	private static final String VAL_ATTR_NAME = "Val";
	private static final String UPD_ATTR_NAME = "Upd";
	private static final String ID_ATTR_NAME = "Id";
	
	private static final String YES_ATTR_VALUE = "Yes";
	private static final String NO_ATTR_VALUE = "No";
	private static final String REFRESH_ATTR_VALUE = "Refresh";
		
	public static InputPanelResponse toInputPanelResponse(final XMLEventReader xmlEventReader) 
			throws XMLStreamException {

        InputPanelResponse response = new InputPanelResponse();
        InputField inputField=null;
        
        String tagName=null;

        TelbetixForm result = new FormPlaceHolder();
        response.setForm(result);        

        boolean inline =false;
        boolean inmessages=false;
        
        while (xmlEventReader.hasNext()) {
            XMLEvent event = xmlEventReader.nextEvent();
            if (event.isStartElement()) {
                StartElement element = event.asStartElement();
                LOGGER.fine("OPEN_TAG: " + element.getName().getLocalPart());
                tagName = element.getName().getLocalPart();
                if (LINE_TAG_NAME.equals(tagName)) {
                	// Id and Upd must both be present. Any Id other than "0", or any Upd other
                	// than Yes, No or Refresh in any case, aborts with IllegalStateException, and
                	// Refresh sets update just like Yes.
                	String id = element.getAttributeByName(new QName(ID_ATTR_NAME)).getValue();
                	String upd = element.getAttributeByName(new QName(UPD_ATTR_NAME)).getValue();
                	if (!"0".equalsIgnoreCase(id)) {
                		throw new IllegalStateException("Line Id must be 0, it is"+id);
                	}
                	if (YES_ATTR_VALUE.equalsIgnoreCase(upd)) {
                		response.setUpdate(true);
                	} else if (NO_ATTR_VALUE.equalsIgnoreCase(upd)) {
                		response.setUpdate(false);
                	} else if (REFRESH_ATTR_VALUE.equalsIgnoreCase(upd)) {
                		response.setUpdate(true);
                	} else {
                		throw new IllegalStateException("Upd attribute value is not valid: "+upd);
                	}
                	inline=true;
                	
                } 
                
                if (MESSAGGI_TAG_NAME.equals(tagName)) {
                    inmessages=true;
                }
                else if (FIELD_TAG_NAME.equals(tagName)) {
                	// A Field outside a Line is ignored, though its closing tag still clears
                	// inputField.
                	if (inline) {
                		String fieldName = element.getAttributeByName(new QName(COD_ATTR_NAME)).getValue();
                		String val = element.getAttributeByName(new QName(VAL_ATTR_NAME)).getValue();
                		
                		inputField = new InputFieldPlaceHolder();
                		inputField.setName(fieldName);
                		inputField.setValue(val);
                		response.getForm().getInputFieldList().add(inputField);
                       
                        
                	}             
                
                
                } else if(MESSAGGIO_TAG_NAME.equals(tagName)) {
                	// A message inside an open Field goes to that field. Every other case, whether
                	// inside Line, inside Messaggi or neither, adds it to the response messages,
                	// so the three later branches have the same effect.
                	if (inputField!=null) 
                		inputField.setMessage(new XMLToMessage().transform(element));
                	else if (inline)
                    	response.getMessages().add(new XMLToMessage().transform(element));
                	else if (inmessages)
                    	response.getMessages().add(new XMLToMessage().transform(element));
                	else 
                		response.getMessages().add(new XMLToMessage().transform(element));
                } else if(VARIABLES_TAG_NAME.equals(tagName)) {
                	// The loop's own reader is passed on, so events consumed by
                	// XMLToSetupVariables are never seen by this loop.
                	TelbetixVariables variables = new XMLToSetupVariables().transform(xmlEventReader);
                	response.setVariables(variables);
				}
            } else if (event.isEndElement()) {
                EndElement element = event.asEndElement();
                LOGGER.fine("CLOSE_TAG: " + element.getName().getLocalPart());
                tagName=element.getName().getLocalPart();
                // Closing Line stops field collection, and closing Field detaches later messages
                // from that field.
                if (LINE_TAG_NAME.equals(tagName)) {
                	inline=false;
                } else if (FIELD_TAG_NAME.equals(tagName)) {
                	inputField=null;
                } else if (VARIABLES_TAG_NAME.equals(tagName)) {
                	
                } else if (MESSAGGI_TAG_NAME.equals(tagName)) {
                	inmessages=false;
                } 
            }
        }
        
        return response;
	}

}
