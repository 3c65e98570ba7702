/*
 * Tests FUNToHtmContent on a UIDoc reply. With Contenuto the result is a document whose data is
 * the text with inner markup dropped. With a Link it is a link whose data is the URL. Setup,
 * variables, messages and the raw reply as debug info come along.
 */
package it.zenviro.transformer.htm;

import static org.junit.jupiter.api.Assertions.*;

import it.zenviro.loocup.connector.StubConnection;
import it.zenviro.transformer.ConversionException;

import org.junit.jupiter.api.Test;

class FUNToHtmContentTest {

	private static final String FUN = "F(HTM;DOC;1)";

	private static TelbetixHtm htm(String reply) {
		StubConnection connection = new StubConnection();
		connection.answer(FUN, reply);
		return new FUNToHtmContent(connection).transform(FUN);
	}

	@Test
	void givesADocumentWithItsTextAndTheReaderExtras() {
		String reply = "<UiSmeup><UIDoc><Contenuto>Hello <b>world</b></Contenuto></UIDoc>"
				+ "<Setup><Program Context='DOC'/></Setup>"
				+ "<Variables><SetVar Sec.Var='S(1)'/></Variables>"
				+ "<Messaggi><Messaggio Testo='read'/></Messaggi></UiSmeup>";

		TelbetixHtm htm = htm(reply);

		assertTrue(htm.isDocument());
		assertFalse(htm.isLink());
		// The tags inside Contenuto are dropped and their text kept: "Hello <b>world</b>" gives
		// "Hello world".
		assertEquals("Hello world", htm.getData());
		assertEquals("DOC", htm.getSetup().getContext());
		assertEquals("S(1)", htm.getVariables().getSecExpressions().get(0));
		assertEquals("read", htm.getMessages().get(0).getMessage());
		// getDebugInfo gives back the reply text unchanged.
		assertEquals(reply, htm.getDebugInfo());
	}

	@Test
	void givesALinkWithItsUrl() {
		TelbetixHtm htm = htm("<UiSmeup><UIDoc><Links><Link URL='https://example.org/doc'/></Links></UIDoc></UiSmeup>");

		assertTrue(htm.isLink());
		assertEquals("https://example.org/doc", htm.getData());
	}

	@Test
	void failsOnMalformedXml() {
		assertThrows(ConversionException.class, () -> htm("<UiSmeup><UIDoc></UiSmeup>"));
	}

}
