/*
 * wraps an XML event reader and, as events are pulled through nextEvent, peeks at the upcoming one
 * and turns a Messaggio start tag (any letter case) into a TelbeTixMessage via XMLToMessage,
 * adding it to a list created on first use. flush drains the whole stream so every message is
 * gathered before getMessages is read.
 */
package it.zenviro.loocup.connector.reader;

import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * records a TelbeTixMessage for each Messaggio start element read through nextEvent; the delegate's
 * other read methods don't record anything
 */
public class MessageEventReader extends EventReaderDelegate {
	private static final String MESSAGGIO_TAG_NAME = "Messaggio";

	private List<TelbeTixMessage> messages;

    public MessageEventReader(XMLEventReader reader) {
        super(reader);
    }
    
    public void flush() throws XMLStreamException {
    	while(hasNext())
    		nextEvent();
    }

	/**
	 * peek does not consume, so the event inspected here is the same one the following
	 * super.nextEvent returns.
	 */
	private XMLEvent checkEvent() throws XMLStreamException {
		XMLEvent xmlEvent = super.peek();		
        if (xmlEvent != null && xmlEvent.isStartElement()) {
            StartElement startElement = xmlEvent.asStartElement();
            String eventName = startElement.getName().getLocalPart();
            if (MESSAGGIO_TAG_NAME.equalsIgnoreCase(eventName)) {
            	TelbeTixMessage telbeTixMessage = new XMLToMessage().transform(startElement);
            	getMessages().add(telbeTixMessage);
            }
        }
        return xmlEvent;
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		// the check must run before consuming, otherwise the peek would see the event after the
		// one being returned.
		checkEvent();
		return super.nextEvent();
	}

	/**
	 * the list is created on demand, so this never returns null, even after setMessages(null).
	 */
	public List<TelbeTixMessage> getMessages() {
		if (messages == null)
			messages = new ArrayList<TelbeTixMessage>();
		return messages;
	}
	
	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
	}
	
}
