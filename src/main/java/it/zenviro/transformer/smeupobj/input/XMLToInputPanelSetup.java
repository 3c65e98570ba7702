/*
 * Reads a form setup from an XML event stream. Actions and Config set form-wide flags, Field
 * elements under Fields define or update input fields, and Field elements under Combo attach
 * either static choice values or a combo function. Flags set on the opening Fields, Search and
 * Combo tags and cleared on their closing tags tell which section a Field belongs to. Fields is
 * tested before Combo, so a Field inside both is handled as a field definition.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.transformer.smeupobj.TelbetixClass;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.form.TelbetixForm;

import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToInputPanelSetup {

	private static final Logger LOGGER = Logger.getLogger( XMLToInputPanelSetup.class.getName() );

    private static final String FIELD_TAG_NAME = "Field";
    private static final String FIELDS_TAG_NAME = "Fields";
    private static final String CONFIG_TAG_NAME = "Config";
    private static final String ACTIONS_TAG_NAME = "Actions";
    private static final String SEARCH_TAG_NAME = "Search";
    private static final String COMBO_TAG_NAME = "Combo";
	
    public static TelbetixForm toTelbetixForm(XMLEventReader xmlEventReader) throws XMLStreamException {
        FormPlaceHolder telbetixForm = new FormPlaceHolder();

        boolean infields = false;
        boolean incombo=false;
        boolean insearch=false;
        // Holds the name of the last Combo entry given a static value; consecutive Val entries
        // with this name join the same field.
        String previousFieldName = "";
        // Shared by the Fields and Combo branches, so static combo values are appended to whatever
        // field this last held.
        InputField inputField = null;
        while (xmlEventReader.hasNext()) {
            XMLEvent event = xmlEventReader.nextEvent();
            if (event.isStartElement()) {
                StartElement element = event.asStartElement();
                LOGGER.fine("OPEN_TAG: " + element.getName().getLocalPart());
                String vLocalPart =element.getName().getLocalPart();
                // Each of Insert, Update and Delete is true only for "Yes" in any case; an absent
                // attribute gives false.
                if (ACTIONS_TAG_NAME.equals(vLocalPart)) {     
                	boolean insert=false;
                	if(element.getAttributeByName(new QName("Insert"))!=null) {
                		insert = "Yes".equalsIgnoreCase(element.getAttributeByName(new QName("Insert")).getValue());
                	}
                	 telbetixForm.setInsertEnabled(insert);
                	 
                	boolean update = false;
                	if(element.getAttributeByName(new QName("Update"))!=null) {
                		update = "Yes".equalsIgnoreCase(element.getAttributeByName(new QName("Update")).getValue());
                	}
                	 telbetixForm.setUpdateEnabled(update);
                	 
                	boolean delete = false;
                	if(element.getAttributeByName(new QName("Delete"))!=null) {
                		delete = "Yes".equalsIgnoreCase(element.getAttributeByName(new QName("Delete")).getValue());
                	}
                	 telbetixForm.setDeleteEnabled(delete);
                	
                	
                } else if (FIELD_TAG_NAME.equals(vLocalPart)) {
                    if (infields) {
                        String fieldName = element.getAttributeByName(new QName("Name")).getValue();
                        // Name and IO must be present. UseAs stays null when absent, and AutoEnter
                        // is true only for the value "1", with absence giving false.
                        String io = element.getAttributeByName(new QName("IO")).getValue();
                        String useAs = null;
                        if (element.getAttributeByName(new QName("UseAs"))!=null) {
                        	useAs =element.getAttributeByName(new QName("UseAs")).getValue();
                        }
                        Boolean autoEnter = false; 
                        if (element.getAttributeByName(new QName("AutoEnter"))!=null)
                        	autoEnter="1".equals(element.getAttributeByName(new QName("AutoEnter")).getValue());
                        // An existing field of this name is reused, so a repeated definition
                        // overwrites IO, UseAs and AutoEnter instead of adding a second field.
                        inputField = telbetixForm.getInputFieldByName(fieldName);
                        if (inputField==null) {
                        	inputField=new InputFieldPlaceHolder();
                        	inputField.setName(fieldName);
                        	telbetixForm.getInputFieldList().add(inputField);
                        }
                        inputField.setIO(io);
                        inputField.setUseAs(useAs);
                        inputField.setAutoEnter(autoEnter);
                    } else if(incombo) {
                    	String fieldName = element.getAttributeByName(new QName("Name")).getValue();
                    	
                    	String fun = null;
                    	if (element.getAttributeByName(new QName("Funzione"))!=null) {
                    		fun =element.getAttributeByName(new QName("Funzione")).getValue();
                    	}
                    	String val = null;
                    	if (element.getAttributeByName(new QName("Val"))!=null) {
                    		val =element.getAttributeByName(new QName("Val")).getValue();
                    	}
                    	String des= "";
                    	if (element.getAttributeByName(new QName("Des"))!=null) {
                    		des =element.getAttributeByName(new QName("Des")).getValue();
                    	}
                    	
                		// An entry is a static value only with Val and no Funzione. Any Funzione,
                		// or neither attribute, goes to the function branch, where a missing
                		// Funzione sets a null combo function.
                		if(fun==null && val !=null) {
                			// Only a change of name starts a new field, and it does so without
                			// looking up fields of that name. Entries named A, A, B give two
                			// fields, while A, B, A give three, the last A being a new field.
                			if (!fieldName.equals(previousFieldName)) {
                				// new combo
                				inputField=new InputFieldPlaceHolder();
                				inputField.setName(fieldName);                				
                				inputField.setIO("C");
                				telbetixForm.getInputFieldList().add(inputField);
                			}
                			
                			// Each choice is a TelbetixObject with a new TelbetixClass, Val as
                			// codice and Des as testo, which is empty when Des is absent.
                			TelbetixObject so = new TelbetixObject();
                			so.setTelbetixClass(new TelbetixClass());
                			so.setCodice(val);
                			so.setTesto(des);
                			if (inputField!=null) {
                				inputField.getComboValues().add(so);
                			}
                			
                			previousFieldName=fieldName;
                			
                		} else {
                			InputField comboFunField = telbetixForm.getInputFieldByName(fieldName);
                			if(comboFunField==null) {
                				comboFunField=new InputFieldPlaceHolder();
                				comboFunField.setName(fieldName);                				
                				telbetixForm.getInputFieldList().add(comboFunField);
                			}
                			// The combo function goes to the named field, created if needed; the
                			// field taking static values stays, so a later Val of its name still joins it.
                			comboFunField.setComboFun(fun);
                		}
                    	
                    }
                } else if (FIELDS_TAG_NAME.equals(vLocalPart)) {
                    infields = true;
                } else if (SEARCH_TAG_NAME.equals(vLocalPart)) {
                    insearch = true;
                } else if (COMBO_TAG_NAME.equals(vLocalPart)) {
                    incombo = true;
                } else if (CONFIG_TAG_NAME.equals(vLocalPart))  {
                	// InitRow "Yes" in any case enables auto init; an absent or different value
                	// disables it, overwriting any earlier Config.
                	boolean initRow = false;
                	if(element.getAttributeByName(new QName("InitRow"))!=null) {
                		initRow = "Yes".equalsIgnoreCase(element.getAttributeByName(new QName("InitRow")).getValue());
                	}
                	 telbetixForm.setAutoInit(initRow);
                }
            } else if (event.isEndElement()) {
                EndElement element = event.asEndElement();
                LOGGER.fine("CLOSE_TAG: " + element.getName().getLocalPart());
                String vLocalPart =element.getName().getLocalPart();
                if (ACTIONS_TAG_NAME.equals(vLocalPart)) {             
                } else if (FIELD_TAG_NAME.equals(vLocalPart)) {
                } else if (FIELDS_TAG_NAME.equals(vLocalPart)) {
                	// Closing tags only clear the section flags; Actions and Field need nothing on
                	// close.
                	infields=false;
                } else if (SEARCH_TAG_NAME.equals(vLocalPart)) {
                    insearch=false;
                } else if (COMBO_TAG_NAME.equals(vLocalPart)) {                   
                    incombo=false;
                }
            }
        }
        return telbetixForm;
	}

}
