/*
 * Tests FUNToFBK, which runs a FUN on a StubConnection and gives FBKData. That covers the reply's
 * messages in document order with their text and type, the Setup context and component attributes,
 * and a ConversionException when the reply XML is not well formed.
 */
package it.zenviro.transformer.fbk;

import static org.junit.jupiter.api.Assertions.*;

import it.zenviro.loocup.connector.StubConnection;
import it.zenviro.transformer.ConversionException;

import org.junit.jupiter.api.Test;

class FUNToFBKTest {

	private static final String FUN = "F(FBK;ORD;SAVE)";

	private static FBKData fbk(String reply) {
		StubConnection connection = new StubConnection();
		connection.answer(FUN, reply);
		return new FUNToFBK(connection).transform(FUN);
	}

	@Test
	void givesMessagesAndSetup() {
		FBKData fbk = fbk("<UiSmeup><Setup><Program Context='ORD'/><Grid><Setup Rows='5'/></Grid></Setup>"
				+ "<Messaggi><Messaggio Testo='Saved' Livello='10' Tipo='INFO'/>"
				+ "<Messaggio Testo='Check the date' Livello='30' Tipo='WARN'/></Messaggi></UiSmeup>");

		assertEquals(2, fbk.getMessages().size());
		assertEquals("Check the date", fbk.getMessages().get(1).getMessage());
		assertEquals("WARN", fbk.getMessages().get(1).getTipo());
		assertEquals("ORD", fbk.getSetup().getContext());
		assertEquals("5", fbk.getSetup().getAttributes("Grid").get("Rows"));
	}

	@Test
	void failsOnMalformedXml() {
		// Messaggi is never closed, so the XML is not well formed.
		assertThrows(ConversionException.class, () -> fbk("<UiSmeup><Messaggi></UiSmeup>"));
	}

}
