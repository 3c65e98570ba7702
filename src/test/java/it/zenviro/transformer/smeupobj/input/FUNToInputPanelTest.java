package it.zenviro.transformer.smeupobj.input;

import static org.junit.jupiter.api.Assertions.*;

import it.zenviro.loocup.connector.StubConnection;
import it.zenviro.transformer.ConversionException;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.table.form.TelbetixForm;

import org.junit.jupiter.api.Test;

class FUNToInputPanelTest {

	private static final String FUN = "F(INP;ORD;1)";

	private static final String LINE = "<Line Id='0' Upd='Yes'>"
			+ "<Field Cod='QTY' Val='5'><Messaggio Testo='Too many' Livello='30'/></Field>"
			+ "<Field Cod='CLI' Val='C1'/>"
			+ "</Line>";

	private static StubConnection answering(String reply) {
		StubConnection connection = new StubConnection();
		connection.answer(FUN, reply);
		return connection;
	}

	@Test
	void initGivesTheFieldNamesAndDefaultValues() {
		TelbetixForm form = new FUNToInputPanelInit(answering("<UiSmeup><Fields>"
				+ "<Field Name='CLI' DefaultValue='C1'/><Field Name='QTY' DefaultValue='1'/>"
				+ "</Fields><Field Name='OUT' DefaultValue='x'/></UiSmeup>")).transform(FUN).getForm();

		// The OUT field sits outside Fields and is not counted, so only CLI and QTY make 2.
		assertEquals(2, form.getInputFieldList().size());
		assertEquals("1", form.getInputFieldByName("QTY").getValue());
	}

	@Test
	void setupGivesFlagsFieldsAndCombos() {
		TelbetixForm form = new FUNToInputPanelSetup(answering("<UiSmeup>"
				+ "<Actions Insert='Yes' Update='yes' Delete='No'/><Config InitRow='Yes'/>"
				+ "<Fields><Field Name='CLI' IO='I' UseAs='Dec' AutoEnter='1'/><Field Name='QTY' IO='O'/></Fields>"
				+ "<Combo><Field Name='STA' Val='A' Des='Active'/><Field Name='STA' Val='S' Des='Suspended'/>"
				+ "<Field Name='CLI' Funzione='F(EXB;CLI;LIST)'/></Combo>"
				+ "</UiSmeup>")).transform(FUN).getForm();

		assertTrue(form.insertEnabled());
		assertTrue(form.updateEnabled());
		assertFalse(form.deleteEnabled());
		assertTrue(form.autoInitRows());
		InputField cli = form.getInputFieldByName("CLI");
		assertEquals("I", cli.getIO());
		assertEquals("Dec", cli.getUseAs());
		// AutoEnter='1' turns auto-enter on; QTY, with no AutoEnter, stays off.
		assertTrue(cli.isAutoEnter());
		assertEquals("F(EXB;CLI;LIST)", cli.getComboFun());
		assertFalse(form.getInputFieldByName("QTY").isAutoEnter());
		InputField sta = form.getInputFieldByName("STA");
		// STA appears only under Combo and still becomes a field, with IO "C" and its two Val/Des
		// pairs as codice and testo, in order.
		assertEquals("C", sta.getIO());
		assertEquals(2, sta.getComboValues().size());
		assertEquals("S", sta.getComboValues().get(1).getCodice());
		assertEquals("Suspended", sta.getComboValues().get(1).getTesto());
	}

	@Test
	void updateGivesFieldsMessagesAndVariables() {
		InputPanelResponse response = new FUNToInputPanelUpdate(answering("<UiSmeup>" + LINE
				+ "<Messaggi><Messaggio Testo='Checked'/></Messaggi>"
				+ "<Variables><SetVar Ssc.Var='X(1)'/></Variables></UiSmeup>")).transform(FUN);

		assertTrue(response.isUpdate());
		InputField qty = response.getForm().getInputFieldByName("QTY");
		assertEquals("5", qty.getValue());
		assertEquals("Too many", qty.getMessage().getMessage());
		assertNull(response.getForm().getInputFieldByName("CLI").getMessage());
		// The Messaggio inside QTY is not counted among the reply's messages, which hold only the
		// one under Messaggi.
		assertEquals(1, response.getMessages().size());
		assertEquals("Checked", response.getMessages().get(0).getMessage());
		assertEquals("X(1)", response.getVariables().getSscExpressions().get(0));
	}

	@Test
	void updateRefusesALineOtherThanZeroAndMalformedXml() {
		// Only line Id 0 is accepted: Id 1 throws IllegalStateException, while an unclosed Line
		// gives ConversionException.
		assertThrows(IllegalStateException.class, () -> new FUNToInputPanelUpdate(answering(
				"<UiSmeup><Line Id='1' Upd='Yes'/></UiSmeup>")).transform(FUN));
		assertThrows(ConversionException.class, () -> new FUNToInputPanelUpdate(answering(
				"<UiSmeup><Line Id='0' Upd='Yes'></UiSmeup>")).transform(FUN));
	}

	@Test
	void checkGivesTheTableFormWithSetupAndStepMerged() {
		InputPanelResponse response = new FUNToInputPanelCheck(answering("<UiSmeup><Service/><Griglia>"
				+ "<Colonna Cod='CLI' Txt='Customer' Ogg='CNCLI' IO='I'/>"
				+ "<Colonna Cod='DAT' Txt='Date' Ogg='D8*YYMD' IO='I'/>"
				+ "<Colonna Cod='QTY' Txt='Quantity' Ogg='NR' IO='I'/>"
				+ "<Colonna Cod='NOT' Txt='Note' Ogg='' IO='I'/>"
				+ "</Griglia>"
				+ "<Actions Insert='Yes' Update='Yes' Delete='No'/>"
				+ "<Fields><Field Name='CLI' IO='I' AutoEnter='1'/></Fields>"
				+ "<Combo><Field Name='CLI' Funzione='F(EXB;CLI;LIST)'/></Combo>"
				+ LINE + "</UiSmeup>")).transform(FUN);

		TelbetixForm form = response.getForm();
		// Four Griglia columns make four fields; the Fields and Combo sections add to CLI rather
		// than creating new ones.
		assertEquals(4, form.getInputFieldList().size());
		assertTrue(form.insertEnabled());
		assertFalse(form.deleteEnabled());
		InputField cli = form.getInputFieldByName("CLI");
		assertEquals("F(EXB;CLI;LIST)", cli.getComboFun());
		assertTrue(cli.isAutoEnter());
		// CLI and QTY take their values from LINE, and QTY, with Ogg 'NR', becomes a number field.
		assertEquals("C1", cli.getValue());
		InputField qty = form.getInputFieldByName("QTY");
		assertEquals("5", qty.getValue());
		assertEquals("Too many", qty.getMessage().getMessage());
		assertTrue(((InputFieldTelbetixTableImpl) qty).isNumber());
	}

}
