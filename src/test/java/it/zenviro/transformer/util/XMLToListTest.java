/*
 * Tests XMLToList.extractList, which maps each Riga start element through a function. It stops at
 * a given start or end tag, or at a new non-Riga start element once a Riga has closed, and leaves
 * the stopping event unread for the caller.
 */
package it.zenviro.transformer.util;

import static org.junit.jupiter.api.Assertions.*;

import it.zenviro.loocup.connector.reader.TelbetixEventReader;

import java.io.StringReader;
import java.util.Arrays;
import java.util.List;

import javax.xml.stream.XMLEventReader;

import org.junit.jupiter.api.Test;

class XMLToListTest {

	private static XMLEventReader reader(String xml) throws Exception {
		return new TelbetixEventReader(new StringReader(xml));
	}

	/**
	 * Maps each Riga to the value of its C attribute.
	 */
	private static List<String> codes(XMLEventReader reader, String exitIfStart, String exitIfStop) throws Exception {
		return XMLToList.extractList(e -> e.getAttributeByName(new javax.xml.namespace.QName("C")).getValue(),
				"Riga", reader, exitIfStart, exitIfStop);
	}

	@Test
	void stopsAtAnotherStartTagAfterAClosedRowAndLeavesItUnread() throws Exception {
		// The Sub inside the first Riga is not collected, and Next ends the scan while staying
		// next in the reader.
		XMLEventReader reader = reader("<T><Righe><Riga C='1'><Sub C='x'/></Riga><Riga C='2'/></Righe><Next/></T>");

		assertEquals(Arrays.asList("1", "2"), codes(reader, null, null));
		assertEquals("Next", reader.peek().asStartElement().getName().getLocalPart());
	}

	@Test
	void stopsAtTheExitTags() throws Exception {
		XMLEventReader startExit = reader("<T><Riga C='1'/><Stop/><Riga C='2'/></T>");
		assertEquals(Arrays.asList("1"), codes(startExit, "Stop", null));

		// The end of G comes before any Riga, so the list is empty and that end event is still
		// waiting in the reader.
		XMLEventReader endExit = reader("<T><G></G><Riga C='1'/></T>");
		assertEquals(Arrays.asList(), codes(endExit, null, "G"));
		assertTrue(endExit.peek().isEndElement());
	}

}
