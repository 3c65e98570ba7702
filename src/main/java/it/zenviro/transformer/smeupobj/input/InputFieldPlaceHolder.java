/*
 * Keeps each parsed attribute of an input panel field in a plain mutable field: setters store
 * arguments as given and getters return them unchanged, with nothing validated or converted.
 * Attributes that are never set stay null, which mergeForm in FUNToInputPanelCheck reads as "leave
 * the target field alone". The exception is the combo values list, which starts out empty.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain holder for field values parsed from XML. Group, old value, modification state, description
 * flag and TelbetixObject are not supported and throw UnsupportedOperationException.
 */
public class InputFieldPlaceHolder implements InputField {

    private static final long serialVersionUID = 1L;

    /**
     * These fields are package-private, so code in this package can fill them directly without the
     * setters.
     */
    String io;
    String useAs;
    String name;
    String combofun;
    TelbeTixMessage message;
    String value;
    String id;
    Boolean autoEnter;

    /**
     * This starts as an empty list, not null. When a placeholder is the source of mergeForm, that
     * method treats it as having combo values and replaces the target field's list even when no
     * values were parsed.
     */
    private List<TelbetixObject> comboValues = new ArrayList<>();

    /**
     * @return the name
     */
    @Override
    public String getName() {
	return name;
    }

    /**
     * @param name the name to set
     */
    @Override
    public void setName(String name) {
	this.name = name;
    }

    /**
     * @return the useAs
     */
    @Override
    public String getUseAs() {
	return useAs;
    }

    /**
     * @param useAs the useAs to set
     */
    @Override
    public void setUseAs(String useAs) {
	this.useAs = useAs;
    }

    /**
     * @return the comboValues
     */
    @Override
    public List<TelbetixObject> getComboValues() {
	return comboValues;
    }

    @Override
    public void setComboValues(List<TelbetixObject> val) {
	// Stores the list reference as given, without copying, and accepts null, after which
	// getComboValues returns null.
	comboValues = val;
    }

    @Override
    public void setIO(String io) {
	this.io = io;
    }

    @Override
    public String getIO() {
	return io;
    }

    @Override
    public void setComboFun(String combofun) {
	this.combofun = combofun;

    }

    @Override
    public String getValue() {
	return value;
    }

    @Override
    public String getComboFun() {
	return combofun;
    }

    @Override
    public void setValue(String value) {
	this.value = value;
    }

    @Override
    public void setMessage(TelbeTixMessage message) {
	this.message = message;

    }

    @Override
    public TelbeTixMessage getMessage() {
	return message;
    }

    @Override
    public String getOldValue() {
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isModified() {
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public boolean isDescriptionField() {
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public TelbetixObject getTelbetixObject() {
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public String toString() {
	// Prints only io, name, combofun, message and value, leaving out useAs, id, autoEnter and
	// comboValues.
	return "InputFieldPlaceHolder{" + "io=" + io + ", name=" + name + ", combofun=" + combofun + ", message=" + message + ", value=" + value + '}';
    }

    @Override
    public String getGroup() {
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public void setGroup(String group) {
	throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public Boolean isAutoEnter() {
	return autoEnter;
    }

    @Override
    public void setAutoEnter(Boolean autoEnter) {
	this.autoEnter = autoEnter;
    }
}
