package it.zenviro.loocup.connector.reader;

import java.io.Reader;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.util.EventReaderDelegate;

/**
 * Reads the XML text of a reply as events.
 */
public class TelbetixEventReader extends EventReaderDelegate {

	public TelbetixEventReader(Reader reader) throws XMLStreamException {
		super(XMLInputFactory.newInstance().createXMLEventReader(reader));
	}

}
