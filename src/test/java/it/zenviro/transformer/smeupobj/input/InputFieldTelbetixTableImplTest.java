/*
 * Tests the fields that TelbetixFormImplTable builds from a FUNToTelbetixTable table: one Griglia
 * with a column per widget kind, and one Riga holding a value for each. It checks which kind each
 * column's Ogg, IO and Lun give, and typed reads and writes of dates, times and booleans. It also
 * covers the old value and modified flag, and setting a whole object into a field.
 */
package it.zenviro.transformer.smeupobj.input;

import static org.junit.jupiter.api.Assertions.*;

import it.zenviro.loocup.connector.StubConnection;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.FUNToTelbetixTable;
import it.zenviro.transformer.table.form.TelbetixFormImplTable;

import java.text.SimpleDateFormat;

import org.junit.jupiter.api.Test;

class InputFieldTelbetixTableImplTest {

	private static final String FUN = "F(INP;ALL;1)";

	private static TelbetixFormImplTable form() {
		StubConnection connection = new StubConnection();
		connection.answer(FUN, "<UiSmeup><Service/><Griglia>"
				+ "<Colonna Cod='CHK' Txt='Active' Ogg='V2SI/NO' IO='I'/>"
				+ "<Colonna Cod='STA' Txt='State' Ogg='' IO='C'/>"
				+ "<Colonna Cod='DAT' Txt='Date' Ogg='D8*YYMD' IO='I'/>"
				+ "<Colonna Cod='TIM' Txt='Time' Ogg='I1' IO='I'/>"
				+ "<Colonna Cod='QTY' Txt='Quantity' Ogg='NR' IO='I'/>"
				+ "<Colonna Cod='CLI' Txt='Customer' Ogg='CNCLI' IO='I'/>"
				+ "<Colonna Cod='TXT' Txt='Note' Ogg='' IO='I' Lun='30'/>"
				+ "<Colonna Cod='MEM' Txt='Memo' Ogg='' IO='I' Lun='500'/>"
				+ "<Colonna Cod='FIL' Txt='File' Ogg='J7' IO='I'/>"
				+ "<Colonna Cod='COL' Txt='Colour' Ogg='J1COL' IO='I'/>"
				+ "<Colonna Cod='PWD' Txt='Password' Ogg='J1PWD' IO='I'/>"
				+ "<Colonna Cod='HID' Txt='Hidden' Ogg='' IO='H' Lun='10'/>"
				+ "<Colonna Cod='OUT' Txt='Output' Ogg='' IO='O'/>"
				+ "</Griglia><Righe><Riga Fld='1|A|20261201|143000|3|C1|note|memo|f|c|p|h|o'/></Righe></UiSmeup>");
		return new TelbetixFormImplTable(new FUNToTelbetixTable(connection).transform(FUN));
	}

	private static InputFieldTelbetixTableImpl field(TelbetixFormImplTable form, String name) {
		return (InputFieldTelbetixTableImpl) form.getInputFieldByName(name);
	}

	@Test
	void tellsTheWidgetKindOfEachField() {
		TelbetixFormImplTable form = form();

		assertEquals(13, form.getInputFieldList().size());
		assertTrue(field(form, "CHK").isCheckBox());
		assertTrue(field(form, "STA").isCombo());
		assertTrue(field(form, "DAT").isDate());
		assertTrue(field(form, "TIM").isTime());
		assertTrue(field(form, "QTY").isNumber());
		assertTrue(field(form, "CLI").isSearch());
		// Lun decides between text field and memo: Note with Lun 30 is a text field, while Memo
		// with Lun 500 is a memo and not a text field.
		assertTrue(field(form, "TXT").isTextField());
		assertTrue(field(form, "MEM").isMemo());
		assertFalse(field(form, "MEM").isTextField());
		assertTrue(field(form, "FIL").isFile());
		assertTrue(field(form, "COL").isColor());
		assertTrue(field(form, "PWD").isPassword());
		// IO 'H' makes HID hidden and not a text field; IO 'O' makes OUT disabled and not a
		// search.
		assertTrue(field(form, "HID").isHidden());
		assertFalse(field(form, "HID").isTextField());
		assertTrue(field(form, "OUT").isDisabled());
		assertFalse(field(form, "OUT").isSearch());
		assertEquals("Customer", field(form, "CLI").getTesto());
	}

	@Test
	void readsAndWritesTypedValues() throws Exception {
		TelbetixFormImplTable form = form();

		InputFieldTelbetixTableImpl date = field(form, "DAT");
		assertEquals(new SimpleDateFormat("yyyyMMdd").parse("20261201"), date.getFieldAsDate());
		date.setFieldAsDate(new SimpleDateFormat("yyyyMMdd").parse("20270115"));
		assertEquals("20270115", date.getValue());
		// All zeros read back as no date, null.
		date.setValue("00000000");
		assertNull(date.getFieldAsDate());

		InputFieldTelbetixTableImpl time = field(form, "TIM");
		assertEquals(new SimpleDateFormat("HHmmss").parse("143000"), time.getFieldAsTime());
		time.setFieldAsTime(new SimpleDateFormat("HHmmss").parse("091500"));
		assertEquals("091500", time.getValue());
		// A null value reads as no time.
		time.setValue(null);
		assertNull(time.getFieldAsTime());

		InputFieldTelbetixTableImpl check = field(form, "CHK");
		assertTrue(check.getFieldAsBoolean());
		check.setFieldAsBoolean(false);
		// Writing false stores an empty string, which reads back as false, just as "1" read as
		// true.
		assertEquals("", check.getValue());
		assertFalse(check.getFieldAsBoolean());
	}

	@Test
	void keepsTheOldValueAndTheModifiedFlag() {
		InputFieldTelbetixTableImpl quantity = field(form(), "QTY");
		assertFalse(quantity.isModified());
		// A freshly built field is unmodified, and its old value is the value from the row.
		assertEquals("3", quantity.getOldValue());

		quantity.setValue("4");
		quantity.setValue("5");
		quantity.setValue("5");

		assertTrue(quantity.isModified());
		// Each change moves the previous value into the old value: 3 to 4 gives old 3, and 4 to 5
		// gives old 4. Setting 5 again changes nothing, so old stays 4.
		assertEquals("4", quantity.getOldValue());
		assertEquals("5", quantity.getValue());
	}

	@Test
	void setsAnObjectKeepingTheFieldsClass() {
		TelbetixFormImplTable form = form();
		InputFieldTelbetixTableImpl customer = field(form, "CLI");

		customer.setTelbetixObject(new TelbetixObject("CN;FOR;F9"));
		assertEquals("F9", customer.getValue());
		// Only the codice F9 is taken: the field keeps its own class CNCLI, and the table row sees
		// the new codice too.
		assertEquals("CNCLI", customer.getTelbetixObject().getTipo());
		assertEquals("F9", form.getRows().get(0).get("CLI").getCodice());

		customer.setTelbetixObject(null);
		// Setting null clears the value to "" but keeps the class.
		assertEquals("", customer.getValue());
		assertEquals("CNCLI", customer.getTelbetixObject().getTipo());
	}

}
