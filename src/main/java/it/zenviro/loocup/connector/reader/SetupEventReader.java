package it.zenviro.loocup.connector.reader;

import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

public class SetupEventReader extends EventReaderDelegate {
	
	private static final Logger LOGGER = Logger.getLogger(SetupEventReader.class.getName());

	private static final String SETUP_TAG_NAME = "Setup";

    private Setup setup;

    public SetupEventReader(XMLEventReader reader) {
        super(reader);
    }

	/**
	 * on a Setup start tag XMLToSetup consumes the whole element from the parent and the peeked
	 * start tag is returned, so the wrapping readers still see the event after its end tag; null
	 * on any other event
	 */
	private XMLEvent checkEvent() throws XMLStreamException {
		XMLEvent xmlEvent = super.peek();		
        if (xmlEvent != null && xmlEvent.isStartElement()) {
            StartElement startElement = xmlEvent.asStartElement();
            String eventName = startElement.getName().getLocalPart();
            if (SETUP_TAG_NAME.equalsIgnoreCase(eventName)) {
            	LOGGER.fine("Reading setup...");
            	Setup s = XMLToSetup.transform(getParent());
            	setSetup(s);
            	return xmlEvent;
            }
        }
        return null;
	}
	
	void setSetup(Setup setup) {
		this.setup = setup;
	}
    
    public void flush() throws XMLStreamException {
    	while(hasNext())
    		nextEvent();
    }

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		XMLEvent setupStartEvent = checkEvent();
		return setupStartEvent != null ? setupStartEvent : super.nextEvent();
	}

	/**
	 * null until a Setup element is read through nextEvent; a later Setup element replaces it
	 */
	public Setup getSetup() {
		return setup;
	}
	
	@Override
	public void close() throws XMLStreamException {
		getParent().close();
	}
	
}
