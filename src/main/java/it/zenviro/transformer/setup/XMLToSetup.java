/*
 * Reads text out of an XML event stream by advancing the reader to the first start tag with a
 * given local name and taking the event right after it as character data. extractSetup fixes that
 * name to SecList. The reader is consumed up to and including that event, or to its end when the
 * tag never appears.
 */
package it.zenviro.transformer.setup;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

class XMLToSetup {

    private final static String SECLIST_TAG_NAME = "SecList";

    /**
     * Only the single event after the start tag is read; if that event is not character data, such
     * as a nested tag or an end tag, asCharacters throws ClassCastException as StAX specifies.
     */
    static String extractSecList(String tag, XMLEventReader xmlEventReader) throws XMLStreamException {
        Characters characters = null;
        if (moveUntilStartTag(xmlEventReader, tag) != null) {
            if (xmlEventReader.hasNext()) {
                characters = xmlEventReader.nextEvent().asCharacters();
            }
        }
        return characters == null ? null : characters.getData();
    }

    public static String extractSetup(XMLEventReader xmlEventReader) throws XMLStreamException {
        return XMLToSetup.extractSecList(SECLIST_TAG_NAME, xmlEventReader);
    }

    /**
     * Matches the local name only, case-sensitively, so any prefix or namespace is ignored. Every
     * event up to and including the match is consumed, and null comes back once the stream runs
     * out.
     */
    private static StartElement moveUntilStartTag(XMLEventReader reader, String tagName) throws XMLStreamException {
        StartElement foundEvent = null;
        XMLEvent event;

        while (reader.hasNext()) {
            event = reader.nextEvent();
            if (event.isStartElement() && tagName.equals(event.asStartElement().getName().getLocalPart())) {
                foundEvent = event.asStartElement();
                break;
            }
        }

        return foundEvent;
    }

}
