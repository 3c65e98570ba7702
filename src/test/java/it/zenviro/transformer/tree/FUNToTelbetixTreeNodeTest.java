/*
 * Tests FUNToTelbetixTreeNode, which reads the nested Oggetto elements of a FUN reply into
 * TelbetixTreeNode children under a root. The root also carries the popup, the messages and the
 * raw reply. Each node's Fld splits into a row keyed by the Griglia column codes. The converter
 * gets its connection through setConnection before any transform. The tests also cover listing
 * only the first level, completing a node by running its own FUN, and wrapping failures in
 * ConversionException. They also check that FUNToList flattens every Oggetto, nested ones
 * included.
 */
package it.zenviro.transformer.tree;

import static org.junit.jupiter.api.Assertions.*;

import it.zenviro.loocup.connector.StubConnection;
import it.zenviro.transformer.ConversionException;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.List;

import org.junit.jupiter.api.Test;

class FUNToTelbetixTreeNodeTest {

	private static final String FUN = "F(TRE;CLI;ORD)";

	/**
	 * Rossi holds one nested order while Bianchi has none, and the Fld values match the NAM and
	 * QTY columns.
	 */
	private static final String REPLY = "<UiSmeup><Service/>"
			+ "<Griglia><Colonna Cod='NAM' Ogg=''/><Colonna Cod='QTY' Ogg='NR'/></Griglia>"
			+ "<Oggetti>"
			+ "<Oggetto Tipo='CN' Parametro='CLI' Codice='1' Testo='Rossi' Fld='Rossi|2'>"
			+ "<Oggetto Tipo='OR' Codice='10' Testo='Order 10' Fld='Order 10|5'/>"
			+ "</Oggetto>"
			+ "<Oggetto Tipo='CN' Parametro='CLI' Codice='2' Testo='Bianchi' Fld='Bianchi|1'/>"
			+ "</Oggetti>"
			+ "<UIPopup><Oggetto Testo='Open'/></UIPopup>"
			+ "<Messaggi><Messaggio Testo='2 customers'/></Messaggi>"
			+ "</UiSmeup>";

	private static FUNToTelbetixTreeNode converter(String fun, String reply) {
		StubConnection connection = new StubConnection();
		connection.answer(fun, reply);
		FUNToTelbetixTreeNode converter = new FUNToTelbetixTreeNode();
		converter.setConnection(connection);
		return converter;
	}

	@Test
	void buildsNestedNodesWithTheirRows() {
		TelbetixTreeNode root = converter(FUN, REPLY).transform(FUN);

		assertEquals(2, root.getChildCount());
		TelbetixTreeNode rossi = root.getChildren().get(0);
		assertEquals("CN", rossi.getUserObject().getTipo());
		assertEquals("CLI", rossi.getUserObject().getParametro());
		// toString gives the node's Testo.
		assertEquals("Rossi", rossi.toString());
		assertEquals("2", rossi.getRow().get("QTY").getCodice());
		TelbetixTreeNode order = rossi.getChildren().get(0);
		assertEquals("10", order.getUserObject().getCodice());
		assertEquals("5", order.getRow().get("QTY").getCodice());
		assertEquals("Bianchi", root.getChildren().get(1).getUserObject().getTesto());
		assertEquals("Open", root.getUIPopup().getTelbetixTreeNode().getChildren().get(0).toString());
		assertEquals("2 customers", root.getMessages().get(0).getMessage());
		assertEquals(REPLY, root.getDebugInfo());
	}

	@Test
	void loadedBranchesShowTheirChildren() {
		TelbetixTreeNode root = converter(FUN, REPLY).transform(FUN);

		// isLeaf follows the loaded children: Rossi has order 10 beneath it and Bianchi has
		// nothing.
		assertFalse(root.isLeaf());
		assertFalse(root.getChildren().get(0).isLeaf());
		assertTrue(root.getChildren().get(1).isLeaf());
	}

	@Test
	void listsTheFirstLevelAndCompletesANode() {
		FUNToTelbetixTreeNode converter = converter(FUN, REPLY);
		// Returns the two top-level nodes themselves rather than a root above them.
		List<TelbetixTreeNode> nodes = converter.transformToNodeList(FUN);
		assertEquals(2, nodes.size());

		StubConnection connection = (StubConnection) converter.getConnection();
		// complete runs the FUN set on the node and adds the Oggetto elements of that reply as its
		// children. This reply has no Griglia, yet the children's rows are still keyed by QTY.
		connection.answer("F(TRE;ORD;2)", "<UiSmeup><Service/><Oggetti><Oggetto Tipo='OR' Codice='20' Fld='Order 20|4'/><Oggetto Tipo='OR' Codice='21'/></Oggetti></UiSmeup>");
		TelbetixTreeNode bianchi = nodes.get(1);
		bianchi.setFun("F(TRE;ORD;2)");
		converter.complete(bianchi);

		assertEquals("20", bianchi.getChildren().get(0).getUserObject().getCodice());
		assertEquals("4", bianchi.getChildren().get(0).getRow().get("QTY").getCodice());
		// Order 21 has no Fld, so its QTY cell exists with empty text rather than being absent.
		assertEquals("", bianchi.getChildren().get(1).getRow().get("QTY").getCodice());
		assertFalse(bianchi.isLeaf());
	}

	@Test
	void wrapsNoReplyAndMalformedXmlInConversionException() {
		// Only "other" is answered, so the FUN has no reply; here that failure arrives as
		// ConversionException, and so does an unclosed Oggetti.
		assertThrows(ConversionException.class, () -> converter("other", REPLY).transform(FUN));
		assertThrows(ConversionException.class, () -> converter(FUN, "<UiSmeup><Service/><Oggetti>").transform(FUN));
	}

	@Test
	void listsEveryOggettoAsAnObject() throws Exception {
		StubConnection connection = new StubConnection();
		connection.answer(FUN, REPLY);
		// The three objects come in document order: the parent, its nested order, then Bianchi.
		// The canonical form joins Tipo, Parametro and Codice, with an empty middle when Parametro
		// is absent.
		List<TelbetixObject> objects = new FUNToList(connection).transform(FUN);

		assertEquals(3, objects.size());
		assertEquals("CN;CLI;1", objects.get(0).getCanonicalForm());
		assertEquals("OR;;10", objects.get(1).getCanonicalForm());
		assertEquals("Bianchi", objects.get(2).getTesto());
	}

}
