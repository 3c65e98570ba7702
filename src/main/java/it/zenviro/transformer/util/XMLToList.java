package it.zenviro.transformer.util;

import com.sicosoftware.util.collections.Transformer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Classe utilitaria che estrae una lista di elementi di tipo <T/> da un Xml stream
 * L'Xml sorgente e' un documento di forma piatta in cui ogni elemento e' assimilabile ad una colonna pertanto, al termine del processamento, ci si aspetta
 * che l'evento corrente corrisponda al primo elemento non appartenente all'Xml da processare
 * 
 *
 */
public class XMLToList implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Cap on stored rows. Later rows are still read from the stream but are not transformed.
	 */
	private static final int maxElements = 30000;
	
	/**
	 * Metodo di utilita' che estrae una lista di elemento <T/> da un Xml Stream 
	 * finche', chiuso il tag processato, non riconosce un tag di apertura con un nome diverso da quello ricevuto come parametro
	 * 
	 * @param transformer la classe di trasformazione
	 * @param tagName il nome del tag da processare
	 * @param xmlEventReader lo stream di eventi da processare
	 * @return la lista di elementi trasformati
	 * @throws XMLStreamException
	 */
	public static <T> List<T> extractList(Transformer<StartElement, T> transformer, String tagName, XMLEventReader xmlEventReader) throws XMLStreamException {
		return extractList(transformer, tagName, xmlEventReader, null, null);
	}
	
	/**
	 * Metodo di utilita' che estrae una lista di elemento <T/> da un Xml Stream 
	 * finche', chiuso il tag processato, non riconosce un tag di apertura con un nome diverso da quello ricevuto come parametro o fino a quando non incontra
	 * un tag di apertura o di chiusura con il nome ricevuto come parametro.
	 * 
	 * @param transformer la classe di trasformazione
	 * @param tagName il nome del tag da processare
	 * @param xmlEventReader lo stream di eventi da processare
	 * @param exitIfStartTagName il nome del tag di inizio uscita
	 * @param exitIfStopTagName il nome del tag di fine uscita
	 * @return la lista di elementi trasformati
	 * @throws XMLStreamException
	 */
	public static <T> List<T> extractList(Transformer<StartElement, T> transformer, String tagName, XMLEventReader xmlEventReader, String exitIfStartTagName, String exitIfStopTagName) throws XMLStreamException {	    
		// Only start elements named tagName become list entries. Child elements and text inside a
		// row are consumed and ignored.
		List<T> list = new ArrayList<T>();
	    int rowCount = 0;
	    boolean isClosed = false;
	    boolean maxRowsReached = false;
	    
	    while (xmlEventReader.hasNext()) {
	    	// Peek rather than next, so the event that stops the loop stays unread for the caller.
	    	XMLEvent event = xmlEventReader.peek();
	    	// A null exit name never matches, so by default neither exit check fires.
	    	if(isStartElementOfName(event, exitIfStartTagName) || isEndElementOfName(event, exitIfStopTagName)){
	    		break;
	    	}
	        /**
	         * Se il tag e' chiuso (ritenuto corretto anche in caso di oggetto root) 
	         * e l'evento non e' del nome di quello atteso per il contenuto il ciclo deve interrompersi
	         */
	        if (isClosed && event.isStartElement() && !tagName.equals(event.asStartElement().getName().getLocalPart())) {
	        	// isClosed starts false, so this can fire only after at least one row has ended.
	        	// Children of a row never stop the loop.
	        	break; 
	        }
	        
	        /**
	         * L'oggetto memorizza una nuova riga di risultato
	         */
	        if(event.isStartElement() && tagName.equals(event.asStartElement().getName().getLocalPart())){
	        	// L'oggetto non e' piu' chiuso
                isClosed = false;
                
                /** 
                 * L'oggetto possiede ancora dati da memorizzare
                 */
                if(!maxRowsReached){
                	// The transformer gets only the start element, so a row is built from its name
                	// and attributes.
                	list.add(transformer.transform(event.asStartElement()));
                }
                
                // Viene incrementato il numero di righe memorizzate
                rowCount++;
	        }
	        
	        /**
	         * L'oggetto e' chiuso.
	         */
	        if(event.isEndElement() && tagName.equals(event.asEndElement().getName().getLocalPart())){
    			// Closing a row arms the check that ends the list at the next start element with a
    			// different name.
    			isClosed = true;
	        }
	        
	        /**
	         * Al raggiungimento del massimo di elementi non vengono piu' aggiunti elementi alla lista.
	         */
	        if(rowCount >= maxElements){
	        	// rowCount keeps counting past the cap. The flag only stops adding to the list.
	        	maxRowsReached = true;
	        }
			// Successivo
	        event = xmlEventReader.nextEvent();
	    }
	    
	    // End of stream also ends the loop. With no matching rows the list is empty, never null.
	    return list;
	}
	
	/**
	 * Metodo che verifica se l'elemento ricevuto rappresenta l'inizio di un tag del nome ricevuto
	 * quest'ultimo se e solo se e' un tag di inizio
	 * 
	 * @param event l'elemento da analizzare
	 * @param tagName il nome del tag di interesse
	 * @return true se il tag corrisponde a quello atteso.
	 */
	private static boolean isStartElementOfName(XMLEvent event, String tagName) {
		if(event.isStartElement()){
			return event.asStartElement().getName().getLocalPart().equals(tagName);
		}
		return false;
	}
	
	/**
	 * Metodo che verifica se l'elemento ricevuto rappresenta la fine di un tag del nome ricevuto,
	 * quest'ultimo se e solo se e' un tag di fine
	 * 
	 * @param event l'elemento da analizzare
	 * @param tagName il nome del tag di interesse
	 * @return true se il tag corrisponde a quello atteso.
	 */
	private static boolean isEndElementOfName(XMLEvent event, String tagName) {
		if(event.isEndElement()){
			return event.asEndElement().getName().getLocalPart().equals(tagName);
		}
		return false;
	}
}
