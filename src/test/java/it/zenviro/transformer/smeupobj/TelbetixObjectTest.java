/*
 * Tests how TelbetixObject reads its tipo;parametro;codice form and reads its codice as a number,
 * a date and a sort key.
 */
package it.zenviro.transformer.smeupobj;

import static org.junit.jupiter.api.Assertions.*;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

class TelbetixObjectTest {

	@Test
	void readsTheCanonicalForm() {
		TelbetixObject customer = new TelbetixObject("CN;CLI;");
		assertEquals("CN", customer.getTipo());
		assertEquals("CLI", customer.getParametro());
		assertEquals("", customer.getCodice());
		assertEquals("NR;;1", new TelbetixObject("NR;;1").getCanonicalForm());
	}

	@Test
	void readsNumbers() {
		// With the default separators ',' and '.', "1,234.50" drops the comma and becomes 1234.50,
		// scale kept.
		assertEquals(new BigDecimal("1234.50"), new TelbetixObject("NR;;1,234.50").asNumber());
		// A codice of one space is blank and reads as zero.
		assertEquals(BigDecimal.ZERO, new TelbetixObject("NR;; ").asNumber());
		assertThrows(NumberFormatException.class, () -> new TelbetixObject("NR;;abc").asNumber());
		assertTrue(new TelbetixObject("NR;;0.01").isPositiveNumber());
		assertFalse(new TelbetixObject("NR;;0").isPositiveNumber());
		// CN is not a number kind, so the codice 5 is never parsed.
		assertFalse(new TelbetixObject("CN;CLI;5").isPositiveNumber());
	}

	@Test
	void readsDates() throws Exception {
		assertEquals(new SimpleDateFormat("yyyyMMdd").parse("20261201"), new TelbetixObject("D8;*YYMD;20261201").asDate());
		assertNull(new TelbetixObject("D8;*YYMD;00000000").asDate());
		assertNull(new TelbetixObject("D8;*YYMD;").asDate());
	}

	@Test
	void comparesNumbersByValueAndTextWithNullFirst() {
		assertTrue(new TelbetixObject("NR;;9").compareTo(new TelbetixObject("NR;;10")) < 0);
		// Non-numbers compare as text: "9" sorts after "10" because '9' follows '1'.
		assertTrue(new TelbetixObject("CN;CLI;9").compareTo(new TelbetixObject("CN;CLI;10")) > 0);
		TelbetixObject none = new TelbetixObject("CN;CLI;");
		// Forces a null codice, which sorts before any text.
		none.setCodice(null);
		assertTrue(none.compareTo(new TelbetixObject("CN;CLI;A")) < 0);
	}

}
