/*
 * wraps an XML event reader and, on each nextEvent, peeks for a Variables start tag (any letter
 * case); when found, XMLToSetupVariables reads from the parent reader and the resulting
 * TelbetixVariables is kept. flush pulls events until the stream ends so a Variables element
 * anywhere is found, and close closes the parent.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.setup.TelbetixVariables;
import it.zenviro.setup.XMLToSetupVariables;

import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;
import javax.xml.stream.util.EventReaderDelegate;

public class VariablesEventReader extends EventReaderDelegate {
	
	private static final Logger LOGGER = Logger.getLogger(VariablesEventReader.class.getName());

	private static final String VARIABLES_TAG_NAME = "Variables";

	/**
	 * null until a Variables element has been read; a later one replaces it.
	 */
	private TelbetixVariables variables;

	public VariablesEventReader(XMLEventReader reader) {
		super(reader);
	}

	private XMLEvent checkEvent() throws XMLStreamException {
		XMLEvent xmlEvent = super.peek();		
		if (xmlEvent != null && xmlEvent.isStartElement()) {
			StartElement startElement = xmlEvent.asStartElement();
			String eventName = startElement.getName().getLocalPart();
			if (VARIABLES_TAG_NAME.equalsIgnoreCase(eventName)) {
				LOGGER.fine("Reading variables...");
				// any events the transform consumes are taken from the parent directly and never
				// pass back through this reader's nextEvent.
				TelbetixVariables s = new XMLToSetupVariables().transform(getParent());
				setSetupVariables(s);
			}
		}
		return xmlEvent;
	}
	
	public void flush() throws XMLStreamException {
		// hasNext and nextEvent both reach the parent, so this loop ends only when the parent has
		// no more events.
		while(hasNext())
			nextEvent();
	}

	@Override
	public XMLEvent nextEvent() throws XMLStreamException {
		checkEvent();
		return super.nextEvent();
	}

	public TelbetixVariables getSetupVariables() {
		return variables;
	}

	private void setSetupVariables(TelbetixVariables var) {
		this.variables = var;
	}

	@Override
	public void close() throws XMLStreamException {
		getParent().close();
	}

}
