package it.zenviro.transformer.util;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixNestedNode {
    public static <U,T extends NestedTagTransformer<U>> XMLEvent complete(XMLEventReader reader, StartElement startElement, T transformer, U parentNode, String tagName) throws XMLStreamException {
    	return complete(reader, startElement, transformer, parentNode, tagName, null);
    }
    
    /**
     * Metodo di utilita'.  
     * L'Xml sorgente e' caratterizzato da inner tag di un solo nome
     * 
     * @param reader lo stream di eventi da processare
     * @param startElement l'evento di partenza
     * @param transformer il transformer da usare
     * @param parentNode il nodo padre
     * @param tagName il nome del tag da processare
     * @param stopIfTagName terminare gli eventi se si raggiunge il tag con il nome definito.
     * @return l'evento successivo.
     */
    public static <U,T extends NestedTagTransformer<U>> XMLEvent complete(XMLEventReader reader, StartElement startElement, T transformer, U parentNode, String tagName, String stopIfTagName) throws XMLStreamException {
    	// precIsStart records whether the last tagName event was a start. Start followed by start
    	// means nesting. End followed by end means the enclosing level has closed.
    	boolean precIsStart = false;
		boolean isPrecIsStartSetted = false;
		boolean atLeastOneObjectFound = false;
		
		XMLEvent event = startElement;
		U node = null;
		do {
			// Se si e' su di un evento di inizio o di fine del tag lo si processa
			if (event != null && isElementEvent(event, tagName)) {
				if(!isPrecIsStartSetted) {
					isPrecIsStartSetted = true;
					atLeastOneObjectFound = true;
				}
				if (event.isStartElement()) {
					node = transformer.transform(event.asStartElement(), parentNode);
					precIsStart = true;
				}
				else precIsStart = false;
			}

			// Peek first, so a foreign element after the run of tagName events is left unread and
			// returned to the caller.
			event = reader.peek();
			// Se non e' possibile leggere piu' eventi si termina uscendo dal ciclo
			if (event == null) break;
			// Se e' stato gia' letto almeno un elemento
			else if (atLeastOneObjectFound) {
				if(event.isStartElement()||event.isEndElement()) {
					// Se l'evento non contiene il nome dell'elemento
					if(!isElementEvent(event, tagName)) {
						break;
					}
				}
			}
	        
			event = reader.nextEvent();

			if(isPrecIsStartSetted&&isElementEvent(event, tagName)) {
				if(event.isStartElement()) {
					if(precIsStart)	{
						// Recurse with the node just built as parent. The returned event is
						// handled at the top of this loop. The recursive call drops stopIfTagName.
						event = complete(reader, event.asStartElement(), transformer, node, tagName);
					}
				}
				else {
					if(!precIsStart) {
						// Two ends in a row: this end closes the enclosing tag, so this level is
						// done and returns it.
						break;
					}
				}
			}
		} while (reader.hasNext() && (stopIfTagName == null || !isElementEvent(event, stopIfTagName)));
		// The result is either the unconsumed peeked event or the last event read.
		return event;
    }
    
    /**
	 * Verifica elemento è un evento dell'elemento il cui nome è dato come parametro
	 * 
	 * @param event l'evento da controllare
	 * @param tagName il nome dell'elemento
	 * @return true se l'elemento è un evento di inizio o di fine del tag con il nome dato
	 */
	private static boolean isElementEvent(XMLEvent event, String tagName) {
		if ((event.isStartElement() && tagName.equals(event.asStartElement().getName().getLocalPart()))
				|| (event.isEndElement() && tagName.equals(event.asEndElement().getName().getLocalPart()))) {
			return true;
		}
		return false;
	}
}
