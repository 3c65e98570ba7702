/*
 * Reads a whole XML table stream into a new TelbetixTableImpl and returns that table.
 */
package it.zenviro.transformer.table;

import java.io.Serializable;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class XMLToTelbetixTable implements Serializable {

	private static final long serialVersionUID = 1L;

	public static TelbetixTable toTelbetixTable(XMLEventReader xmlEventReader)
			throws XMLStreamException {
		TelbetixTable table = new TelbetixTableImpl();
		XMLRowTransformer transformer = new XMLRowTransformer();
		// Binding first stops extract from creating its own table, so the service and columns land
		// on this one.
		transformer.setTelbetixTable(table);
		XMLTableToList.extract(transformer, xmlEventReader);
		return table;
	}

}
