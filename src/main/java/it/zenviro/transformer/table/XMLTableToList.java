package it.zenviro.transformer.table;

import it.zenviro.transformer.NotUniqueObjectException;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.XMLToService;
import it.zenviro.transformer.util.XMLToList;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;

/**
 * Classe di utilita&#39; che offre metodi statici di estrazione dati XML da una tabella in formato
 * {@link TelbetixTable}
 *
 */

public class XMLTableToList implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Rows are the elements with this exact name.
	 */
	static final String ROW_TAG_NAME = "Riga";

	/**
	 * Metodo che genera una {@link List} con i dati di una tabella XML. La conversione
	 * di ogni riga e' applicata dal {@link TableTransformer} in fase di parsing.<br></br>
	 * La lista sara' una lista di oggetti, a seconda di cio' che e' definito all&#39;interno
	 * del {@link TableTransformer}.
	 *
	 * @param transformer {@link TableTransformer} che eseguira' il parsing dell'XML
	 * @param xmlEventReader {@link XMLEventReader} contenente i dati XML della tabella
	 * @return {@link List} di oggetti contenenti i dati della tabella
	 * @throws XMLStreamException
	 */
	public static <T> List<T> extract(TableTransformer<StartElement, T> transformer, XMLEventReader xmlEventReader)
			throws XMLStreamException {

		//Si estraggono chiave e dati anagrafici dall'intestazione del file XML
		Service service = XMLToService.extractService(xmlEventReader);

		//Se non e' stata prevista alcuna tabella di destinazione viene creata
		if(transformer.getTelbetixTable() == null){
			// A table already set on the transformer is reused and filled further. A new one is
			// created only when none is set.
			transformer.setTelbetixTable(new TelbetixTableImpl());
		}

		//Si impostano i dati correnti sulla tabella che sara' restituita
		transformer.getTelbetixTable().setService(service);

		//Si estraggono le colonne dalla sezione <Colonne></Colonne>
		Map<String, Column> mappaColonne = TelbetixTableUtils.extractColumns(xmlEventReader);
		// The column section is read after the service header and before the rows, following the
		// order of the stream. With putAll, a column whose name is already present replaces the
		// existing one.
		transformer.getTelbetixTable().getColumnsMap().putAll(mappaColonne);

		//Si chiama l'estrazione lista
		return XMLToList.<T>extractList(transformer, ROW_TAG_NAME, xmlEventReader);
	}


	/**
	 * Estrae l'unico oggetto della tabella XML.
	 *
	 * @param transformer {@link TableTransformer} che eseguira' il parsing dell'XML
	 * @param xmlEventReader {@link XMLEventReader} contenente i dati XML della tabella
	 * @return l'oggetto estratto, oppure null se la tabella non ha righe
	 * @throws XMLStreamException
	 * @throws NotUniqueObjectException se la tabella contiene piu' di una riga
	 */
	public static <T> T extractUnique(TableTransformer<StartElement, T> transformer, XMLEventReader xmlEventReader) throws XMLStreamException {
		// The whole table is parsed before counting, so the rows are extracted even when the call
		// then throws.
		List<T> list = extract(transformer, xmlEventReader);
		// No rows gives null, one row gives that row, and two or more throw
		// NotUniqueObjectException.
		if(list.size() == 0){
			return null;
		}else if(1 == list.size()){
			return list.get(0);
		}else{
			throw new NotUniqueObjectException();
		}
	}


}
