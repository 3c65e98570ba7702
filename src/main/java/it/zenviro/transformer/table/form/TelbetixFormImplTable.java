/*
 * Presents a TelbetixTable as a TelbetixForm by wrapping it: table queries are delegated through
 * TelbetixTableWrapper, while the form adds one input field per column and its own permission and
 * mode flags. The input fields are built once in the constructor from the columns present at that
 * moment, each pointing back to this form. Debug info is kept locally and falls back to the
 * wrapped table's value while unset. Update mode is not stored but derived from the insert and
 * delete modes.
 */
package it.zenviro.transformer.table.form;

import it.zenviro.transformer.smeupobj.input.InputField;
import it.zenviro.transformer.smeupobj.input.InputFieldTelbetixTableImpl;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;
import it.zenviro.transformer.table.TelbetixTableWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TelbetixFormImplTable extends TelbetixTableWrapper implements TelbetixForm {

	/**
	 * Variabile di serializzazione
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Campi di input, uno per ogni colonna della tabella
	 */
	List<InputField> inputFields = null;

	/**
	 * insertEnabled
	 */
	private boolean insertEnabled = false;

	/**
	 * updateEnabled
	 */
	private boolean updateEnabled = false;

	/**
	 * deleteEnabled
	 */
	private boolean deleteEnabled = false;

	/**
	 * autoInit
	 */
	private boolean autoInit = false;

	/**
	 * In modalita inserimento
	 */
	private boolean insertMode = false;

	/**
	 * modalita cancellazione
	 */
	private boolean deleteMode = false;


	/**
	 * debugInfo
	 */
	private String debugInfo;

	/**
	 * Costruttore
	 *
	 * @param telbetixTable {@link TelbetixTable} da Wrappare
	 */
	public TelbetixFormImplTable(TelbetixTable telbetixTable) {
		super(telbetixTable);
		// Runs after super() and after the field initializers, so the null initializer of
		// inputFields cannot overwrite the list; columns added later, or a table set with
		// setWrapped, are not reflected in it.
		initInputFieldList();
	}

	/**
	 * Crea il vettore di tipo {@link InputField} dalle colonne della tabella
	 */
	private void initInputFieldList() {
		this.inputFields = new ArrayList<InputField>();
		for (Column c : this.getColumns()) {
			InputFieldTelbetixTableImpl i = new InputFieldTelbetixTableImpl();
			// Each field receives this form, not the raw table, as its data.
			i.setData(this);
			// The column code becomes the name that getInputFieldByName matches against.
			i.setName(c.getCode());
			this.inputFields.add(i);
		}
	}


	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.form.TelbetixForm#getInputFieldList()
	 */
	@Override
	public List<InputField> getInputFieldList() {
		return this.inputFields;
	}




	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.form.TelbetixForm#getInputFieldByName(java.lang.String)
	 */
	@Override
	public InputField getInputFieldByName(String inputFieldName) {
		InputField inputField = null;

		for (final Iterator<InputField> iterator = getInputFieldList().iterator(); iterator.hasNext();) {
			inputField = iterator.next();

			if (inputFieldName.equals(inputField.getName())) {
				break;
			}

			// Cleared on every miss so that a loop ending without a break returns null; e.g.
			// searching "C" among fields named A and B returns null. The first match wins, and a
			// null name throws from equals.
			inputField = null;
		}

		return inputField;
	}




	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.form.TelbetixForm#getDebugInfo()
	 */
	@Override
	public String getDebugInfo() {
		// A null local value, including one set through setDebugInfo(null), counts as unset.
		if (this.debugInfo == null) {
			return this.getWrapped().getDebugInfo();
		}
		return this.debugInfo;
	}




	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.TelbetixTableWrapper#setDebugInfo(java.lang.String)
	 */
	@Override
	public void setDebugInfo(String debugInfo) {
		// Stored here only; the wrapped table's debug info stays as it was and reappears if this
		// is set back to null.
		this.debugInfo = debugInfo;
	}




	@Override
	public Boolean insertEnabled() {
		return this.insertEnabled;
	}


	public void setInsertEnabled(boolean insertEnabled) {
		this.insertEnabled = insertEnabled;
	}


	@Override
	public Boolean updateEnabled() {
		return this.updateEnabled;
	}


	public void setUpdateEnabled(boolean updateEnabled) {
		this.updateEnabled = updateEnabled;
	}


	@Override
	public Boolean deleteEnabled() {
		return this.deleteEnabled;
	}


	public void setDeleteEnabled(boolean deleteEnabled) {
		this.deleteEnabled = deleteEnabled;
	}


	@Override
	public Boolean autoInitRows() {
		return this.autoInit;
	}


	public void setAutoInit(boolean autoInit) {
		this.autoInit = autoInit;
	}


	@Override
	public String toString() {
		return "TelbetixFormImplTable{" + "inputFields=" + inputFields + ", insertEnabled=" + insertEnabled + ", updateEnabled=" + updateEnabled + ", deleteEnabled=" + deleteEnabled + ", autoInit=" + autoInit + ", insertMode=" + insertMode + ", debugInfo=" + debugInfo + '}';
	}


	@Override
	public Boolean isInInsertMode() {
		return this.insertMode;
	}


	public void setInInsertMode(boolean insertMode) {
		this.insertMode = insertMode;
	}


	@Override
	public Boolean isInDeleteMode() {
		return this.deleteMode;
	}


	public void setInDeleteMode(boolean deleteMode) {
		this.deleteMode = deleteMode;
	}


	@Override
	public Boolean isInUpdateMode() {
		// The two modes are independent flags and neither setter clears the other; e.g. insert
		// false and delete false gives true, while insert true and delete true gives false.
		return !isInInsertMode() && !isInDeleteMode();
	}

}
