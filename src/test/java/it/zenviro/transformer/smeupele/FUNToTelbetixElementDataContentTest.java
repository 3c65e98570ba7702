/*
 * Tests FUNToTelbetixElementDataContent: the Elemento attributes Valore, Min, Max, Soglia1 and
 * Soglia2 land as text in the element's value, min, max and two thresholds. The setup, variables,
 * messages and debug info come with them, and unquoted attribute values make it throw
 * ConversionException.
 */
package it.zenviro.transformer.smeupele;

import static org.junit.jupiter.api.Assertions.*;

import it.zenviro.loocup.connector.StubConnection;
import it.zenviro.transformer.ConversionException;

import org.junit.jupiter.api.Test;

class FUNToTelbetixElementDataContentTest {

	private static final String FUN = "F(ELE;GAU;1)";

	private static TelbetixElementData element(String reply) {
		StubConnection connection = new StubConnection();
		connection.answer(FUN, reply);
		return new FUNToTelbetixElementDataContent(connection).transform(FUN);
	}

	@Test
	void givesTheElementAndTheReaderExtras() {
		TelbetixElementData data = element("<UiSmeup>"
				+ "<Elemento Valore='75' Min='0' Max='100' Soglia1='50' Soglia2='80'/>"
				+ "<Setup><Program Context='GAU'/></Setup>"
				+ "<Variables><SetVar Loo.Var='L(1)'/></Variables>"
				+ "<Messaggi><Messaggio Testo='measured' Livello='5'/></Messaggi></UiSmeup>");

		TelbetixElement element = data.getElement();
		assertEquals("75", element.getValue());
		assertEquals("0", element.getMin());
		assertEquals("100", element.getMax());
		assertEquals("50", element.getThreshold1());
		assertEquals("80", element.getThreshold2());
		assertEquals("GAU", data.getSetup().getContext());
		assertEquals("L(1)", data.getVariables().getLooExpressions().get(0));
		// Livello is read as a number: '5' becomes the int 5.
		assertEquals(5, data.getMessages().get(0).getLivello());
		assertNotNull(data.getDebugInfo());
	}

	@Test
	void failsOnMalformedXml() {
		// Valore=75 lacks quotes, which XML does not allow.
		assertThrows(ConversionException.class, () -> element("<UiSmeup><Elemento Valore=75/></UiSmeup>"));
	}

}
