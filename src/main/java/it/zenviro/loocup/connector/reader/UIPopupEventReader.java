/*
 * wraps an XML event reader and, before each event handed out by nextEvent, peeks for a UIPopup
 * start tag (any letter case). When one is found, XMLToUIPopup reads the element straight from the
 * parent reader and the resulting popup is kept for getUIPopup.
 */
package it.zenviro.loocup.connector.reader;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

public class UIPopupEventReader extends EventReaderDelegate {
	
	private static final String UIPOPUP_TAG_NAME = "UIPopup";

	/**
	 * null until a UIPopup element is read; a later one replaces it.
	 */
	private UIPopup uiPopup;

    public UIPopupEventReader(XMLEventReader reader) {
        super(reader);
    }
    
	private XMLEvent checkEvent() throws XMLStreamException {
		XMLEvent xmlEvent = super.peek();		
        if (xmlEvent != null && xmlEvent.isStartElement()) {
            StartElement startElement = xmlEvent.asStartElement();
            String eventName = startElement.getName().getLocalPart();
            if (UIPOPUP_TAG_NAME.equalsIgnoreCase(eventName)) {
            	// the transform consumes the peeked start tag and the events after it from the
            	// parent, so the super.nextEvent that follows returns the first event the
            	// transform left unread, not the start tag.
            	UIPopup p = XMLToUIPopup.transform(getParent());
            	setUIPopup(p);
            }
        }
        return xmlEvent;
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		checkEvent();
		return super.nextEvent();
	}

	public UIPopup getUIPopup() {
		return uiPopup;
	}
	
	public void setUIPopup(UIPopup uiPopup) {
		this.uiPopup = uiPopup;
	}
	
}
