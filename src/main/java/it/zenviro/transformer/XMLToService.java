/*
 * Pulls the header attributes of a reply's Service element into a Service object. extractService
 * uses moveUntilStartTag to scan forward, then reads four attributes by unqualified name, each
 * behind the same null-and-blank check. The reader is shared with the caller and is left just
 * after the Service start event, so later reads resume from there.
 */
package it.zenviro.transformer;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToService {
    private static final String SERVICE = "Service";
    private static final String GROUPING_SEPARATOR_ATTR_NAME = "TSep";
    private static final String DECIMAL_SEPARATOR_ATTR_NAME = "DSep";
    private static final String FUNZIONE_ATTR_NAME = "Funzione";
    private static final String SERVIZIO_ATTR_NAME = "Servizio";
    /**
     * Reads the stream up to the first Service start tag and copies its TSep, DSep, Funzione and
     * Servizio attributes. Absent or blank attributes leave the Service defaults unchanged. Events
     * before the tag are consumed; a stream with no such tag is an error.
     */
    public static Service extractService(XMLEventReader xmlEventReader) throws XMLStreamException{
        Service service = new Service();
        //Move the cursor to the Service tag
        StartElement startElement= moveUntilStartTag(xmlEventReader, SERVICE);
        // A null here means the reader ran out before any Service tag, so every event of the
        // stream has already been consumed.
        if (startElement == null) {
            throw new XMLStreamException("No " + SERVICE + " tag in the reply");
        }
        QName groupingSeparatorQName = new QName(GROUPING_SEPARATOR_ATTR_NAME);
        Attribute groupingSeparatorAttribute = startElement.getAttributeByName(groupingSeparatorQName);
        // Separators keep only the first character after trimming: a TSep value of " . " yields
        // '.', and ".," also yields '.'.
        if (groupingSeparatorAttribute!=null && !groupingSeparatorAttribute.getValue().trim().isEmpty()){
                service.setGroupingSeparator(groupingSeparatorAttribute.getValue().trim().charAt(0));
        }
        QName decimalSeparatorQName = new QName(DECIMAL_SEPARATOR_ATTR_NAME);
        Attribute decimalSeparatorAttribute = startElement.getAttributeByName(decimalSeparatorQName);
        if (decimalSeparatorAttribute!=null && !decimalSeparatorAttribute.getValue().trim().isEmpty()){
                service.setDecimalSeparator(decimalSeparatorAttribute.getValue().trim().charAt(0));
        }    
        QName funzioneQName = new QName(FUNZIONE_ATTR_NAME);
        Attribute funzioneAttribute = startElement.getAttributeByName(funzioneQName);
        // Unlike the separators, Funzione and Servizio are stored whole and untrimmed; the trim
        // only serves the blank test, so " X " keeps its spaces.
        if (funzioneAttribute!=null && !funzioneAttribute.getValue().trim().isEmpty()){
                service.setFunzione(funzioneAttribute.getValue());
        }    
        QName servizioQName = new QName(SERVIZIO_ATTR_NAME);
        Attribute servizioAttribute = startElement.getAttributeByName(servizioQName);
        if (servizioAttribute!=null && !servizioAttribute.getValue().trim().isEmpty()){
                service.setServizio(servizioAttribute.getValue());
        }    
        
        return service;
    }
    
    /**
     * Consumes events one at a time until a start element whose local name equals tagName,
     * ignoring any namespace prefix; returns null if the stream ends first.
     */
    private static StartElement moveUntilStartTag(XMLEventReader xmlEventReader, String tagName) throws XMLStreamException{
        StartElement startElement = null;
        while(xmlEventReader.hasNext()){
            XMLEvent event = xmlEventReader.nextEvent();
            if (event.isStartElement() && tagName.equals(event.asStartElement().getName().getLocalPart())){
               startElement = event.asStartElement();
               break;
            }
        }
        return startElement;
    }    
}
