/*
 * Reads an XML event reader to its end and wraps the element found there in a new
 * TelbetixElementData. Every start tag is logged at FINE level, and any tag named Elemento is
 * mapped through XMLToTelbetixElement. With several Elemento tags the last one wins, and with none
 * the element stays null while the holder is still returned.
 */
package it.zenviro.transformer.smeupele;

import java.io.Serializable;
import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixElementData implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private static final Logger LOGGER = Logger.getLogger(XMLToTelbetixElementData.class.toString());

    private static final String ELEMENTO_TAG_NAME = "Elemento";

    public static TelbetixElementData toTelbetixElementData(final XMLEventReader xmlEventReader) throws XMLStreamException {
        TelbetixElement telbetixElement = null;
        // The loop keeps reading after a match, so the whole stream is consumed before this method
        // returns.
        while (xmlEventReader.hasNext()) {
            XMLEvent event = xmlEventReader.nextEvent();
            if (event.isStartElement()) {
                StartElement element = event.asStartElement();
                LOGGER.fine("OPEN_TAG: " + element.getName().getLocalPart());

                String vLocalPart = element.getName().getLocalPart();
                // Compares the local name only and is case-sensitive, so a prefix on the tag is
                // ignored.
                if (vLocalPart.equals(ELEMENTO_TAG_NAME)) {
                	telbetixElement = new XMLToTelbetixElement().transform(element);
                }
            }
        }

        final TelbetixElementData telbetixElementData = new TelbetixElementData();
        telbetixElementData.setElement(telbetixElement);

        return telbetixElementData;
    }   
}
