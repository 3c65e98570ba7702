package it.zenviro.transformer.table.form;

import it.zenviro.transformer.smeupobj.input.InputField;

import java.util.List;

/**
 * All fields start as null. Callers must set before and after before iterating over them.
 */
public class InputPanelRequest {
	
	private List<InputField> before;
	private List<InputField> after;
	private String operation;
	
	/**
	 * @return the before
	 */
	public List<InputField> getBefore() {
		return before;
	}
	
	/**
	 * @param before the before to set
	 */
	public void setBefore(List<InputField> before) {
		this.before = before;
	}
	
	/**
	 * @return the after
	 */
	public List<InputField> getAfter() {
		return after;
	}
	
	/**
	 * @param after the after to set
	 */
	public void setAfter(List<InputField> after) {
		this.after = after;
	}
	
	/**
	 * @return the operation
	 */
	public String getOperation() {
		return operation;
	}

	/**
	 * @param operation the operation to set
	 */
	public void setOperation(String operation) {
		// The operation string is stored as given, without validation.
		this.operation = operation;
	}
}
