/*
 * A TelbetixForm that stores only its messages and setup. Input field lookups, debug info, popup
 * and fun return null, and the popup and fun setters discard their argument. The variables
 * accessors and every flag and mode method, including isInUpdateMode, throw
 * UnsupportedOperationException, so code that may receive this type must not call them or must
 * catch that exception.
 */
package it.zenviro.transformer.table.form;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.smeupobj.input.InputField;

import java.util.List;

public class TelbetixFormImplDSPF implements TelbetixForm {

	/**
	 * Variabile di serializzazione
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Null until setMessages is called; getMessages returns it unchanged, so callers must handle
	 * null.
	 */
	private List<TelbeTixMessage> messages;

	/**
	 * Also null until setSetup is called, and returned exactly as stored.
	 */
	private Setup setup;

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.form.TelbetixForm#getInputFieldList()
	 */
	@Override
	public List<InputField> getInputFieldList() {
		// Always null, not an empty list, so callers iterating the fields need a null check;
		// getInputFieldByName likewise returns null for any name.
		return null;
	}

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.form.TelbetixForm#getInputFieldByName(java.lang.String)
	 */
	@Override
	public InputField getInputFieldByName(String inputFieldName) {
		return null;
	}

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.form.TelbetixForm#getDebugInfo()
	 */
	@Override
	public String getDebugInfo() {
		// Always null; unlike TelbetixFormImplTable there is no wrapped table to fall back on.
		return null;
	}

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#getMessages()
	 */
	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	/**
	 * @param messages the messages to set
	 */
	public void setMessages(List<TelbeTixMessage> messages) {
		this.messages = messages;
	}

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#getSetup()
	 */
	@Override
	public Setup getSetup() {
		return this.setup;
	}

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#setSetup(it.zenviro.loocup.connector.reader.Setup)
	 */
	@Override
	public void setSetup(Setup setup) {
		this.setup = setup;

	}

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#getVariables()
	 */
	@Override
	public TelbetixVariables getVariables() {
		// Both variables accessors throw, so a TelbetixVariables value can neither be stored nor
		// read through this form.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#setVariables(it.zenviro.setup.TelbetixVariables)
	 */
	@Override
	public void setVariables(TelbetixVariables s) {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#getUIPopup()
	 */
	@Override
	public UIPopup getUIPopup() {
		// Null even after setUIPopup, since that setter keeps nothing.
		return null;
	}

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#setUIPopup(it.zenviro.loocup.connector.reader.UIPopup)
	 */
	@Override
	public void setUIPopup(UIPopup p) {

	}

	/*
	 * (non-Javadoc)
	 * @see it.zenviro.transformer.table.form.TelbetixForm#insertEnabled()
	 */
	@Override
	public Boolean insertEnabled() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/*
	 * (non-Javadoc)
	 * @see it.zenviro.transformer.table.form.TelbetixForm#updateEnabled()
	 */
	@Override
	public Boolean updateEnabled() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/*
	 * (non-Javadoc)
	 * @see it.zenviro.transformer.table.form.TelbetixForm#deleteEnabled()
	 */
	@Override
	public Boolean deleteEnabled() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/*
	 * (non-Javadoc)
	 * @see it.zenviro.transformer.table.form.TelbetixForm#autoInitRows()
	 */
	@Override
	public Boolean autoInitRows() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Boolean isInInsertMode() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Boolean isInDeleteMode() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public Boolean isInUpdateMode() {
		// Throws as well, rather than deriving update mode from the insert and delete modes.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#setFun(java.lang.String)
	 */
	@Override
	public void setFun(String f) {

	}

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#getFun()
	 */
	@Override
	public String getFun() {
		// Null whatever setFun received.
		return null;
	}

}
