/*
 * Tests how SetupEventReader turns a Setup section into a Setup: the Program context, the
 * attributes of each component's inner Setup keyed by component name, and isEmpty.
 */
package it.zenviro.loocup.connector.reader;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.util.Collections;

import org.junit.jupiter.api.Test;

class SetupEventReaderTest {

	private static Setup setup(String xml) throws Exception {
		SetupEventReader reader = new SetupEventReader(new TelbetixEventReader(new StringReader(xml)));
		// flush is called before getSetup, the order every test here uses through this helper.
		reader.flush();
		return reader.getSetup();
	}

	@Test
	void readsTheContextAndTheAttributesOfEachComponent() throws Exception {
		Setup setup = setup("<UiSmeup><Setup><Program Context='ORD'/>"
				+ "<Grid><Setup Rows='10' Sort='CLI'/></Grid><Tree><Setup/></Tree></Setup></UiSmeup>");

		assertEquals("ORD", setup.getContext());
		assertEquals("CLI", setup.getAttributes("Grid").get("Sort"));
		assertEquals(Collections.emptyMap(), setup.getAttributes("Tree"));
		assertFalse(setup.isEmpty());
	}

	@Test
	void keepsTheAttributesOfAChildlessSetupUnderNoComponent() throws Exception {
		// A Setup with no child component keeps its attributes under the null key.
		assertEquals("3", setup("<UiSmeup><Setup Rows='3'/></UiSmeup>").getAttributes(null).get("Rows"));
	}

	@Test
	void isEmptyWhenNoComponentHoldsAnAttribute() throws Exception {
		assertTrue(setup("<UiSmeup><Setup><Grid><Setup/></Grid><Tree><Setup/></Tree></Setup></UiSmeup>").isEmpty());
		assertTrue(new Setup().isEmpty());
	}

}
