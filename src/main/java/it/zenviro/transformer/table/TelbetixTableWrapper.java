package it.zenviro.transformer.table;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * Classe wrapper di un oggetto di tipo {@link TelbetixTable}
 * </p>
 *
 */
public class TelbetixTableWrapper implements TelbetixTable {

	/**
	 * Variabile di serializzazione
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * {@link TelbetixTable} da Wrappare
	 */
	private TelbetixTable wrapped;
	
	/**
	 * Costruttore
	 * 
	 * @param telbetixTable {@link TelbetixTable} da Wrappare
	 */
	public TelbetixTableWrapper(TelbetixTable telbetixTable) {
		// The table is held as given, with no copy or null check. With a null table, every
		// delegated call below throws NullPointerException.
		this.wrapped = telbetixTable;
	}
	
	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#getSetup()
	 */
	@Override
	public Setup getSetup() {
		// Every method reaches the table through getWrapped() rather than the field. Replacing it
		// with setWrapped redirects all later calls, and subclasses can override single methods,
		// as TelbetixFormImplTable does for the debug info.
		return getWrapped().getSetup();
	}
	
	/**
	 * @param index indice
	 * @return {@link Column}
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getColumn(int)
	 */
	@Override
	public Column getColumn(int index) {
		return getWrapped().getColumn(index);
	}

	/**
	 * @param cols colonne
	 * @return lista
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getRowsOrderedBy(java.lang.String[])
	 */
	@Override
	public List<Map<String, TelbetixObject>> getRowsOrderedBy(String... cols) {
		// Ordering is done entirely by the wrapped table. The column names are passed through
		// unchanged, including an empty array.
		return getWrapped().getRowsOrderedBy(cols);
	}

	/**
	 * @param name nome colonna
	 * @return {@link Column}
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getColumnByName(java.lang.String)
	 */
	@Override
	public Column getColumnByName(String name) {
		return getWrapped().getColumnByName(name);
	}

	/**
	 * @return numero di colonne
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return getWrapped().getColumnCount();
	}

	/**
	 * @param columnIndex indice di colonna
	 * @return nome
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getColumnName(int)
	 */
	@Override
	public String getColumnName(int columnIndex) {
		return getWrapped().getColumnName(columnIndex);
	}

	/**
	 * @return lista di nomi
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getColumnNames()
	 */
	@Override
	public List<String> getColumnNames() {
		return getWrapped().getColumnNames();
	}

	/**
	 * @return lista di colonne
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getColumns()
	 */
	@Override
	public Collection<Column> getColumns() {
		return getWrapped().getColumns();
	}

	/**
	 * @return mappa delle colonne
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getColumnsMap()
	 */
	@Override
	public Map<String, Column> getColumnsMap() {
		// The map comes straight from the wrapped table and is not copied here. XMLTableToList
		// adds columns to the map returned by this call.
		return getWrapped().getColumnsMap();
	}

	/**
	 * @param code codice oggetto
	 * @return lista
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getColumnValues(java.lang.String)
	 */
	@Override
	public List<TelbetixObject> getColumnValues(String code) {
		return getWrapped().getColumnValues(code);
	}

	/**
	 * @return lista delle righe
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getRows()
	 */
	@Override
	public List<Map<String, TelbetixObject>> getRows() {
		return getWrapped().getRows();
	}

	/**
	 * @return lista delle colonne visibili
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getVisibleColumns()
	 */
	@Override
	public List<Column> getVisibleColumns() {
		return getWrapped().getVisibleColumns();
	}

	/**
	 * @return numero di righe
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getRowCount()
	 */
	@Override
	public int getRowCount() {
		return getWrapped().getRowCount();
	}

	/**
	 * @param columnName nome colonna
	 * @return indice di colonna
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getColumnIndex(java.lang.String)
	 */
	@Override
	public int getColumnIndex(String columnName) {
		return getWrapped().getColumnIndex(columnName);
	}

	/**
	 * @param columnName nome colonna
	 *  @return {@link Column} successiva
	 * @see it.zenviro.transformer.table.TelbetixTable#getNextColumn(java.lang.String)
	 */
	@Override
	public Column getNextColumn(String columnName) {
		return getWrapped().getNextColumn(columnName);
	}

	/**
	 * @param columnName nome colonna
	 * @return {@link Column} precedente
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getPrevColumn(java.lang.String)
	 */
	@Override
	public Column getPrevColumn(String columnName) {
		return getWrapped().getPrevColumn(columnName);
	}

	/**
	 * @return {@link Service}
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getService()
	 */
	@Override
	public Service getService() {
		return getWrapped().getService();
	}

	/**
	 * @return mappa con gli oggetti selezionati
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getSelection()
	 */
	@Override
	public Map<String, TelbetixObject> getSelection() {
		return getWrapped().getSelection();
	}

	/**
	 * @return lista di messaggi
	 * 
	 * @see it.zenviro.transformer.TelbetixDataStructure#getMessages()
	 */
	@Override
	public List<TelbeTixMessage> getMessages() {
		return getWrapped().getMessages();
	}

	/**
	 * @param messages lista di messaggi
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#setMessages(java.util.List)
	 */
	@Override
	public void setMessages(List<TelbeTixMessage> messages) {
		// The list reference is handed to the wrapped table. This wrapper keeps no messages of its
		// own.
		getWrapped().setMessages(messages);
	}

	/**
	 * @return info debugging
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#getDebugInfo()
	 */
	@Override
	public String getDebugInfo() {
		return getWrapped().getDebugInfo();
	}
	
	/**
	 * @param debugInfo info debugging
	 * 
	 * @see it.zenviro.transformer.table.TelbetixTable#setDebugInfo(java.lang.String)
	 */
	@Override
	public void setDebugInfo(String debugInfo) {
		// TelbetixFormImplTable overrides this to keep the value locally instead of forwarding it.
		getWrapped().setDebugInfo(debugInfo);
	}
	
	/**
	 * Ritorna l&#39;oggetto {@link TelbetixTable} wrappato
	 * 
	 * @return {@link TelbetixTable}
	 */
	public TelbetixTable getWrapped() {
		return wrapped;
	}
	
	/**
	 * Il setter per l'oggetto wrappato
	 * 
	 * @param wrapped {@link TelbetixTable}
	 */
	public void setWrapped(TelbetixTable wrapped) {
		// This swaps the target of all delegation. State a subclass built from the previous table
		// at construction, such as TelbetixFormImplTable's input fields, is not rebuilt here.
		this.wrapped = wrapped;
	}
	
	/**
	 * @param setup {@link Setup}
	 * @see it.zenviro.transformer.TelbetixDataStructure#setSetup(it.zenviro.loocup.connector.reader.Setup)
	 */
	@Override
	public void setSetup(Setup setup) {
		getWrapped().setSetup(setup);
		
	}
	
	/*
	 * (non-Javadoc)
	 * @see it.zenviro.transformer.table.TelbetixTable#sum(java.lang.String)
	 */
	@Override
	public TelbetixObject sum(String colonna) {
		return getWrapped().sum(colonna);
	}
	
	/*
	 * (non-Javadoc)
	 * @see it.zenviro.transformer.table.TelbetixTable#avg(java.lang.String)
	 */
	@Override
	public TelbetixObject avg(String colonna) {
		return getWrapped().avg(colonna);
	}
	
	/*
	 * (non-Javadoc)
	 * @see it.zenviro.transformer.table.TelbetixTable#count(java.lang.String)
	 */
	@Override
	public TelbetixObject count(String colonna) {
		return getWrapped().count(colonna);
	}
	
	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#getVariables()
	 */
	@Override
	public TelbetixVariables getVariables() {
		return getWrapped().getVariables();
	}
	
	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#setVariables(it.zenviro.setup.TelbetixVariables)
	 */
	@Override
	public void setVariables(TelbetixVariables s) {
		getWrapped().setVariables(s);
	}
	
	
	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.TelbetixTable#getColumnValuesByIndex(java.lang.Integer)
	 */
	@Override
	public List<TelbetixObject> getColumnValuesByIndex(Integer columnIndex) {
		return getWrapped().getColumnValuesByIndex(columnIndex);
	}
	
	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#getUIPopup()
	 */
	@Override
	public UIPopup getUIPopup() {
		return getWrapped().getUIPopup();
	}

	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#setUIPopup(it.zenviro.loocup.connector.reader.UIPopup)
	 */
	@Override
	public void setUIPopup(UIPopup p) {
		getWrapped().setUIPopup(p);
	}
	
	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#setFun(java.lang.String)
	 */
	@Override
	public void setFun(String f) {
		getWrapped().setFun(f);
	}
	
	/* (non-Javadoc)
	 * @see it.zenviro.transformer.TelbetixDataStructure#getFun()
	 */
	@Override
	public String getFun() {
		return getWrapped().getFun();
	}
	
	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.TelbetixTable#setService(it.zenviro.transformer.Service)
	 */
	@Override
	public void setService(Service service) {
		getWrapped().setService(service);
	}
	
	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.TelbetixTable#addRow(java.util.Map)
	 */
	@Override
	public void addRow(Map<String, TelbetixObject> r) {
		// Row maps are passed through unchanged. Any checks on the keys against the columns belong
		// to the wrapped table.
		getWrapped().addRow(r);
	}
	
	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.TelbetixTable#addNewRow(java.util.Map)
	 */
	@Override
	public Map<String, TelbetixObject> addNewRow(Map<Column, String> map) {
		// The map is keyed by Column, not by column name, unlike the row maps this table returns.
		return getWrapped().addNewRow(map);
	}
	
	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.TelbetixTable#addEmptyRow()
	 */
	@Override
	public Map<String, TelbetixObject> addEmptyRow() {
		return getWrapped().addEmptyRow();
	}
	
	/* (non-Javadoc)
	 * @see it.zenviro.transformer.table.TelbetixTable#newEmptyRow()
	 */
	@Override
	public Map<String, TelbetixObject> newEmptyRow() {
		return getWrapped().newEmptyRow();
	}
	
	
}
