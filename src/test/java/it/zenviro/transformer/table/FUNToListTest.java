/*
 * Tests FUNToList against a StubConnection that answers one FUN with a fixed grid. Rows come back
 * as maps from column code to field text. The unique-row variant returns one map, null or an
 * exception. A caller-supplied table transformer can shape each row, and unclosed XML surfaces as
 * XMLStreamException. Each test registers its reply through list() before the converter is built.
 */
package it.zenviro.transformer.table;

import static org.junit.jupiter.api.Assertions.*;

import it.zenviro.loocup.connector.StubConnection;
import it.zenviro.transformer.NotUniqueObjectException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.stream.XMLStreamException;

import org.junit.jupiter.api.Test;

class FUNToListTest {

	private static final String FUN = "F(EXB;CLI;LIST)";

	/**
	 * Wraps the given Riga elements in a grid with the columns COD and DES, so each Fld splits on
	 * the pipe into code then description: 'C1|Rossi' gives COD=C1 and DES=Rossi.
	 */
	private static FUNToList list(String rows) {
		StubConnection connection = new StubConnection();
		connection.answer(FUN, "<UiSmeup><Service/><Griglia>"
				+ "<Colonna Cod='COD' Ogg='CNCLI'/><Colonna Cod='DES' Ogg=''/>"
				+ "</Griglia><Righe>" + rows + "</Righe></UiSmeup>");
		return new FUNToList(connection);
	}

	@Test
	void givesRowsAsMapsOfColumnCodeToText() throws Exception {
		List<Map<String, String>> rows = list("<Riga Fld='C1|Rossi'/><Riga Fld='C2|Bianchi'/>").transform(FUN);

		assertEquals(2, rows.size());
		assertEquals("Rossi", rows.get(0).get("DES"));
		assertEquals("C2", rows.get(1).get("COD"));
	}

	@Test
	void givesOneRowNoneOrRefusesMore() throws Exception {
		assertEquals("Rossi", list("<Riga Fld='C1|Rossi'/>").transformUnique(FUN).get("DES"));
		// An empty Righe gives null rather than an exception, while two rows are refused.
		assertNull(list("").transformUnique(FUN));
		FUNToList two = list("<Riga Fld='C1|Rossi'/><Riga Fld='C2|Bianchi'/>");
		assertThrows(NotUniqueObjectException.class, () -> two.transformUnique(FUN));
	}

	@Test
	void givesRowsThroughTheCallersTransformer() throws Exception {
		// getColumnValueByName finds values by column code, so this transformer reads DES before
		// COD whatever the grid order, and 'C1|Rossi' becomes "Rossi/C1".
		AbstractTelbetixTableTransformer<String> descriptions = new AbstractTelbetixTableTransformer<String>() {
			@Override
			public String transform(String[] values) {
				return getColumnValueByName("DES", values) + "/" + getColumnValueByName("COD", values);
			}
		};

		List<String> rows = list("<Riga Fld='C1|Rossi'/><Riga Fld='C2|Bianchi'/>").transform(descriptions, FUN);

		assertEquals(Arrays.asList("Rossi/C1", "Bianchi/C2"), rows);
	}

	@Test
	void throwsXMLStreamExceptionOnMalformedXml() {
		StubConnection connection = new StubConnection();
		// Griglia is never closed before UiSmeup ends, so the reader must fail.
		connection.answer(FUN, "<UiSmeup><Service/><Griglia><Colonna Cod='COD' Ogg=''/></UiSmeup>");
		assertThrows(XMLStreamException.class, () -> new FUNToList(connection).transform(FUN));
	}

}
