/*
 * Tests FUNToSetup: transform returns the text of the first SecList only, and save hands its FUN
 * to the connection as an update. Malformed XML surfaces as XMLStreamException rather than
 * ConversionException.
 */
package it.zenviro.transformer.setup;

import static org.junit.jupiter.api.Assertions.*;

import it.zenviro.loocup.connector.StubConnection;

import java.util.Arrays;

import javax.xml.stream.XMLStreamException;

import org.junit.jupiter.api.Test;

class FUNToSetupTest {

	private static final String FUN = "F(SET;GRID;LOAD)";

	@Test
	void givesTheFirstSecListAndSavesAsUpdate() throws Exception {
		StubConnection connection = new StubConnection();
		connection.answer(FUN, "<UiSmeup><Setup><SecList>Cols(A;B)</SecList><SecList>other</SecList></Setup></UiSmeup>");
		FUNToSetup setup = new FUNToSetup(connection);

		assertEquals("Cols(A;B)", setup.transform(FUN));

		setup.save("F(SET;GRID;SAVE) 1(;;Cols(A))");
		// The saved FUN is recorded as a single update, word for word.
		assertEquals(Arrays.asList("F(SET;GRID;SAVE) 1(;;Cols(A))"), connection.getUpdates());
	}

	@Test
	void throwsXMLStreamExceptionOnMalformedXml() {
		StubConnection connection = new StubConnection();
		// The attribute a= has no value, so parsing fails.
		connection.answer(FUN, "<UiSmeup><SecList a=>x</SecList></UiSmeup>");
		assertThrows(XMLStreamException.class, () -> new FUNToSetup(connection).transform(FUN));
	}

}
