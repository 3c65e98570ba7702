/*
 * Scans a FUN reply's events and fills a new TelbetixHtmImpl with either a link URL or the text of
 * a document. A Link start element supplies the URL; a Contenuto start element turns on document
 * mode, after which character data is gathered until the Contenuto end tag, where it becomes the
 * data and reading stops. Elements are matched by local name only.
 */
package it.zenviro.transformer.htm;

import java.io.Serializable;
import java.util.logging.Logger;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixHtm implements Serializable{
    private static final long serialVersionUID=1L;
    private static final Logger LOGGER = Logger
            .getLogger(XMLToTelbetixHtm.class.getName());

    private static final String UIDOC_TAG_NAME = "UIDoc";
    private static final String LINKS_TAG_NAME = "Links";
    private static final String LINK_TAG_NAME = "Link";
    private static final String CONTENUTO_TAG_NAME = "Contenuto";
    private static final String URL_ATTRIBUTE_NAME = "URL";
    
    public static TelbetixHtm toTelbetixHtm(XMLEventReader xmlEventReader) throws XMLStreamException {
        TelbetixHtm telbetixHtm = new TelbetixHtmImpl();
        // in this StringBuilder is inserted the content of a document
        StringBuilder sb = new StringBuilder();
        while (xmlEventReader.hasNext()) {
            XMLEvent event = xmlEventReader.nextEvent();
            if (event.isStartElement()) {
                StartElement element = event.asStartElement();
                LOGGER.fine("OPEN_TAG: " + element.getName().getLocalPart());
                String tagName = element.getName().getLocalPart();
                // With several Link elements, each one overwrites the data, so the last URL read
                // wins unless a document ends the loop first.
                if (LINK_TAG_NAME.equals(tagName)) {
                    // get the URL attribute
                    String url = element.getAttributeByName(new QName(URL_ATTRIBUTE_NAME)).getValue();
                    telbetixHtm.setData(url);
                    telbetixHtm.setLink(true);
                } else if (!UIDOC_TAG_NAME.equals(tagName) && !LINKS_TAG_NAME.equals(tagName)) {
                    if (CONTENUTO_TAG_NAME.equals(tagName)) {
                        // a fun contains a document
                        telbetixHtm.setDocument(true);
                    }
                }
            } else if (event.isEndElement()) {
                EndElement element = event.asEndElement();
                LOGGER.fine("CLOSE_TAG: " + element.getName().getLocalPart()); 
                String tagName = element.getName().getLocalPart();
                if (CONTENUTO_TAG_NAME.equals(tagName)) {
                    // the document content is complete
                    if (telbetixHtm.isDocument()){
                        telbetixHtm.setData(sb.toString());
                        // Breaking leaves the rest of the stream unread; FUNToHtmContent drains it
                        // afterwards so its wrapping readers still see those events.
                        break;
                    }
                }
            } else if (event.isCharacters()){
                // Text counts only once document mode is on, so text before Contenuto is dropped,
                // while text of nested elements is kept without their tags:
                // <Contenuto>a<b>c</b></Contenuto> gives "ac". If the stream ends before the end
                // tag, the gathered text is never stored.
                if (telbetixHtm.isDocument()){
                    sb.append(event.asCharacters().getData());
                }                
            }
        }
        return telbetixHtm;
    }
}
