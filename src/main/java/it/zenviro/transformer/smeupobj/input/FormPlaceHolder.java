/*
 * Serves as a minimal TelbetixForm that carries only input fields, messages, a setup and four
 * optional flags, with no table data behind it. The flags use Boolean so that null means not set,
 * and FUNToInputPanelCheck's mergeForm copies a flag onto the target form only when it is
 * non-null. The methods for debug info, variables and the insert, update and delete modes throw
 * UnsupportedOperationException. The popup and fun accessors ignore their input and return null.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.table.form.TelbetixForm;

import java.util.LinkedList;
import java.util.List;

class FormPlaceHolder implements TelbetixForm {

    private static final long serialVersionUID = 1L;
    /**
     * This is package-private and starts as an empty list, so getInputFieldList returns an empty
     * list rather than null unless code in the package reassigns it.
     */
    List<InputField> fieldList = new LinkedList<>();
    private List<TelbeTixMessage> messages;
    private Setup setup;
    private Boolean insertEnabled;
    private Boolean updateEnabled;
    private Boolean deleteEnabled;
    private Boolean autoInit;

    @Override
    public List<InputField> getInputFieldList() {
        return fieldList;
    }

    @Override
    public InputField getInputFieldByName(String inputFieldName) {
	// A linear scan that returns the first case-insensitive match, so a lookup of "code" finds a
	// field named "CODE". A null argument matches nothing and yields null, while a field whose own
	// name is null makes the scan throw NullPointerException.
	for (InputField field : getInputFieldList()) {
	    if (field.getName().equalsIgnoreCase(inputFieldName)) {
		return field;
	    }
	}
	return null;
    }

    @Override
    public String getDebugInfo() {
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String toString() {
	return "FormPlaceHolder{" + "fieldList=" + fieldList + '}';
    }

    @Override
    public List<TelbeTixMessage> getMessages() {
	return messages;
    }

    @Override
    public Setup getSetup() {
	return setup;
    }

    @Override
    public void setSetup(Setup setup) {
	this.setup = setup;
    }

    public void setMessages(List<TelbeTixMessage> messages) {
	this.messages = messages;
    }

    @Override
    public TelbetixVariables getVariables() {
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setVariables(TelbetixVariables variables) {
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public UIPopup getUIPopup() {
	return null;
    }

    @Override
    public void setUIPopup(UIPopup uiPopup) {
    }

    @Override
    public Boolean insertEnabled() {
	return insertEnabled;
    }

    /**
     * This setter takes a primitive, so once a flag is set it cannot be put back to null through
     * it.
     */
    public void setInsertEnabled(boolean insertEnabled) {
	this.insertEnabled = insertEnabled;
    }

    @Override
    public Boolean updateEnabled() {
	return updateEnabled;
    }

    public void setUpdateEnabled(boolean updateEnabled) {
	this.updateEnabled = updateEnabled;
    }

    @Override
    public Boolean deleteEnabled() {
	return deleteEnabled;
    }

    public void setDeleteEnabled(boolean deleteEnabled) {
	this.deleteEnabled = deleteEnabled;
    }

    @Override
    public Boolean autoInitRows() {
	return autoInit;
    }

    public void setAutoInit(boolean autoInit) {
	this.autoInit = autoInit;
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
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setFun(String fun) {
	
    }

    @Override
    public String getFun() {
	return null;
    }

}
