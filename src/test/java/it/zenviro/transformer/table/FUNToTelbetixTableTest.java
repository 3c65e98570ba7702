/*
 * Tests FUNToTelbetixTable, which turns a FUN's XML reply into a TelbetixTable. The table holds
 * the service, the columns, typed cells per row, the popup, variables, messages, setup and the raw
 * reply text. The tests cover column arithmetic formatted with the service's separators and column
 * navigation. They also cover cells whose type is built from other cells of the same row and
 * follows their changes, including on rows added later. A FUN with no reply raises
 * TelbeTixException, while malformed or incomplete XML raises ConversionException.
 */
package it.zenviro.transformer.table;

import static org.junit.jupiter.api.Assertions.*;

import it.zenviro.loocup.connector.StubConnection;
import it.zenviro.loocup.connector.TelbeTixException;
import it.zenviro.transformer.ConversionException;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class FUNToTelbetixTableTest {

	private static final String FUN = "F(EXB;ORD;LIST)";

	/**
	 * Amounts use ',' for thousands and '.' for decimals, matching TSep and DSep. CLI is marked
	 * IO='H', which keeps it out of the visible columns below.
	 */
	private static final String REPLY = "<UiSmeup>"
			+ "<Setup><Program Context='CTX'/><Grid><Setup Rows='10'/></Grid></Setup>"
			+ "<Service TSep=',' DSep='.' Funzione='F(EXB;ORD;LIST)' Servizio='ORD'/>"
			+ "<Griglia>"
			+ "<Colonna Cod='ID' Txt='Id' Ogg='NR' IO='O'/>"
			+ "<Colonna Cod='CLI' Txt='Customer' Ogg='CNCLI' IO='H'/>"
			+ "<Colonna Cod='AMT' Txt='Amount' Ogg='NR' IO='O'/>"
			+ "</Griglia>"
			+ "<Righe><Riga Fld='10|C2|1,234.50'/><Riga Fld='9|C1|10.25'/><Riga Fld='100|C3|5.00'/></Righe>"
			+ "<UIPopup><Oggetto Testo='Open' Exec='F(EXD;X;Y)'/></UIPopup>"
			+ "<Variables><SetVar Sch.Var='A(1)'/></Variables>"
			+ "<Messaggi><Messaggio Testo='3 rows' Livello='10' Tipo='INFO'/></Messaggi>"
			+ "</UiSmeup>";

	/**
	 * Registers the reply and transforms in one call; each test gets a fresh connection and table.
	 */
	private static TelbetixTable table(String reply) {
		StubConnection connection = new StubConnection();
		connection.answer(FUN, reply);
		return new FUNToTelbetixTable(connection).transform(FUN);
	}

	@Test
	void readsServiceColumnsRowsAndReaderExtras() {
		TelbetixTable table = table(REPLY);

		assertEquals("ORD", table.getService().getServizio());
		assertEquals("F(EXB;ORD;LIST)", table.getService().getFunzione());
		assertEquals(Arrays.asList("ID", "CLI", "AMT"), table.getColumnNames());
		assertEquals(3, table.getRowCount());
		Map<String, TelbetixObject> first = table.getRows().get(0);
		assertEquals("C2", first.get("CLI").getCodice());
		assertEquals("CNCLI", first.get("CLI").getTipo());
		// Each row gets a rowKey object of type NR whose code is its 1-based position, so the
		// first row reads "NR;;1" and the third "NR;;3".
		assertEquals("NR;;1", first.get("rowKey").getCanonicalForm());
		assertEquals("NR;;3", table.getRows().get(2).get("rowKey").getCanonicalForm());
		assertEquals("Open", table.getUIPopup().getTelbetixTreeNode().getChildren().get(0).getUserObject().getTesto());
		assertEquals("3 rows", table.getMessages().get(0).getMessage());
		assertEquals("10", table.getSetup().getAttributes("Grid").get("Rows"));
		assertEquals(Arrays.asList("A(1)"), table.getVariables().getSchExpressions());
		// The debug info is the reply text exactly as the connection returned it.
		assertEquals(REPLY, table.getDebugInfo());
	}

	@Test
	void computesColumnsAndNavigates() {
		TelbetixTable table = table(REPLY);

		// 1234.50 + 10.25 + 5.00 = 1249.75, formatted back with ',' grouping. The average 1249.75
		// / 3 = 416.583… is shown to two decimals as 416.58, and count gives the three ID cells.
		assertEquals("1,249.75", table.sum("AMT").getCodice());
		assertEquals("416.58", table.avg("AMT").getCodice());
		assertEquals("3", table.count("ID").getCodice());
		// The IDs 10, 9 and 100 are ordered numerically as 9, 10, 100, which puts the customers
		// C1, C2, C3 in that order.
		assertEquals(Arrays.asList("C1", "C2", "C3"), Arrays.asList(
				table.getRowsOrderedBy("ID").stream().map(r -> r.get("CLI").getCodice()).toArray()));
		assertEquals(2, table.getColumnIndex("AMT"));
		assertEquals("CLI", table.getColumn(1).getCode());
		assertEquals("AMT", table.getColumnName(2));
		assertEquals("CLI", table.getNextColumn("ID").getCode());
		// The last column has no next column, and the result is null instead of wrapping round.
		assertNull(table.getNextColumn("AMT"));
		assertEquals("ID", table.getPrevColumn("CLI").getCode());
		// CLI, marked IO='H', is left out of the visible columns.
		assertEquals(Arrays.asList("ID", "AMT"), Arrays.asList(
				table.getVisibleColumns().stream().map(Column::getCode).toArray()));
	}

	@Test
	void readsNumbersWithTheServiceSeparators() {
		// Swaps the separators to '.' for thousands and ',' for decimals and rewrites the amounts
		// to match. Parsing and the formatted sums both follow the swapped separators.
		TelbetixTable table = table(REPLY.replace("TSep=',' DSep='.'", "TSep='.' DSep=','")
				.replace("1,234.50", "1.234,50").replace("10.25", "10,25").replace("5.00", "5,00"));

		// compareTo is used so the check ignores the scale of the BigDecimal.
		assertEquals(0, new java.math.BigDecimal("1234.50").compareTo(table.getRows().get(0).get("AMT").asNumber()));
		assertEquals("1.249,75", table.sum("AMT").getCodice());
		assertEquals("416,58", table.avg("AMT").getCodice());
	}

	@Test
	void resolvesDependentCellsAndResolvesThemAgainOnChange() {
		// In OBJ's Ogg 'CN[TYP]|[COD]', bracketed names take that row's cell codes and the pipe
		// splits type from code, so CLI|001 gives type CNCLI and code 001, with the field text
		// Rossi as testo. BAD names a missing column and keeps its Ogg as the type unchanged. NON
		// has no Ogg and gets an empty type, yet still counts as having its class defined.
		TelbetixTable table = table("<UiSmeup><Service/><Griglia>"
				+ "<Colonna Cod='TYP' Ogg=''/>"
				+ "<Colonna Cod='COD' Ogg=''/>"
				+ "<Colonna Cod='OBJ' Ogg='CN[TYP]|[COD]'/>"
				+ "<Colonna Cod='BAD' Ogg='CN[NONE][TYP]'/>"
				+ "<Colonna Cod='NON'/>"
				+ "</Griglia><Righe><Riga Fld='CLI|001|Rossi'/></Righe></UiSmeup>");

		Map<String, TelbetixObject> row = table.getRows().get(0);
		assertEquals("CNCLI", row.get("OBJ").getTipo());
		assertEquals("001", row.get("OBJ").getCodice());
		assertEquals("Rossi", row.get("OBJ").getTesto());
		assertEquals("CN[NONE][TYP]", row.get("BAD").getTipo());
		assertEquals("", row.get("NON").getTipo());
		assertTrue(table.getColumnByName("NON").isTelbetixClassDefined());

		// Changing a referenced cell resolves OBJ again: 002 and FOR give CNFOR and 002.
		row.get("COD").setCodice("002");
		row.get("TYP").setCodice("FOR");
		assertEquals("CNFOR", row.get("OBJ").getTipo());
		assertEquals("002", row.get("OBJ").getCodice());

		// The empty values for OBJ and BAD do not stop OBJ resolving from TYP and COD to CNART,
		// and the new row's rowKey continues at 2.
		Map<Column, String> values = new LinkedHashMap<>();
		values.put(table.getColumnByName("TYP"), "ART");
		values.put(table.getColumnByName("COD"), "A1");
		values.put(table.getColumnByName("OBJ"), "");
		values.put(table.getColumnByName("BAD"), "");
		Map<String, TelbetixObject> added = table.addNewRow(values);
		assertEquals("CNART", added.get("OBJ").getTipo());
		assertEquals("NR;;2", added.get("rowKey").getCanonicalForm());
		added.get("COD").setCodice("A2");
		assertEquals("A2", added.get("OBJ").getCodice());

		// In an empty row the brackets resolve to empty text, so OBJ's type is just "CN" until TYP
		// is set.
		Map<String, TelbetixObject> empty = table.addEmptyRow();
		assertEquals("CN", empty.get("OBJ").getTipo());
		empty.get("TYP").setCodice("CLI");
		assertEquals("CNCLI", empty.get("OBJ").getTipo());
		assertEquals(3, table.getRowCount());

		// newEmptyRow builds a row without adding it: it has no rowKey and the count stays at 3.
		// addRow then appends it, resolves OBJ from the cells set beforehand and gives it rowKey
		// 4.
		Map<String, TelbetixObject> fresh = table.newEmptyRow();
		assertFalse(fresh.containsKey("rowKey"));
		assertEquals(3, table.getRowCount());
		fresh.get("TYP").setCodice("CLI");
		fresh.get("COD").setCodice("9");
		table.addRow(fresh);
		assertEquals("CNCLI", fresh.get("OBJ").getTipo());
		assertEquals("9", fresh.get("OBJ").getCodice());
		assertEquals("NR;;4", fresh.get("rowKey").getCanonicalForm());
	}

	@Test
	void failsOnNoReplyAndOnMalformedXml() {
		// With no reply registered, executeQuery throws TelbeTixException and transform lets it
		// through unwrapped. An unclosed Griglia and a reply without Service both become
		// ConversionException.
		StubConnection connection = new StubConnection();
		assertThrows(TelbeTixException.class, () -> new FUNToTelbetixTable(connection).transform(FUN));
		assertThrows(ConversionException.class, () -> table("<UiSmeup><Service/><Griglia></UiSmeup>"));
		assertThrows(ConversionException.class, () -> table("<UiSmeup><Griglia/></UiSmeup>"));
	}

}
