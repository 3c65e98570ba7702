package it.zenviro.transformer.table;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.TelbetixDataStructure;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The Interface TelbetixTable.
 * <p>
 * TelbetixTableModel is intended to define a TelbetixTable data interface
 */
public interface TelbetixTable extends TelbetixDataStructure {

	/**
	 * Adds the row.
	 *
	 * @param row the row
	 */
	public void addRow(Map<String, TelbetixObject> row);

	/**
	 * Counts the cells belonging to the column.
	 *
	 * @param column the column
	 * @return the telbetix object
	 */
	public TelbetixObject count(String column);

	/**
	 * Gets the column.
	 *
	 * @param columnIndex the column index. starting from 0.
	 * @return the column
	 */
	public Column getColumn(int columnIndex);

	/**
	 * Gets the column by name.
	 *
	 * @param columnCode the column code
	 * @return the column by name
	 */
	public Column getColumnByName(String columnCode);

	/**
	 * Gets the number of columns.
	 *
	 * @return the column count
	 */
	public int getColumnCount();

	/**
	 * Gets the column index by Code.
	 *
	 * @param columnCode the column code
	 * @return the column index
	 */
	public int getColumnIndex(String columnCode);

	/**
	 * Gets the column name.
	 *
	 * @param columnIndex starting from 0.
	 * @return the column name
	 */
	public String getColumnName(int columnIndex);

	/**
	 * Gets the column codes.
	 *
	 * @return the column names
	 */
	public List<String> getColumnNames();

	/**
	 * Gets the columns.
	 *
	 * @return the columns
	 */
	public Collection<Column> getColumns();

	/**
	 * Gets the columns Map.
	 *
	 * @return the map
	 */
	public Map<String, Column> getColumnsMap();

	/**
	 * Gets the column values.
	 *
	 * @param columnCode the column code
	 * @return the column values
	 */
	public List<TelbetixObject> getColumnValues(String columnCode);

	/**
	 * Gets the column values by index.
	 *
	 * @param columnIndex the column index,starting from 0
	 * @return the column values by index
	 */
	public List<TelbetixObject> getColumnValuesByIndex(Integer columnIndex);

	/**
	 * Gets the debug info.
	 *
	 * @return the debug info
	 */
	public String getDebugInfo();

	/**
	 * Gets the next column Code.
	 *
	 * @param columnCode the column code
	 * @return the next column
	 */
	public Column getNextColumn(String columnCode);

	/**
	 * Gets the prev column Code.
	 *
	 * @param columnCode the column code
	 * @return the prev column
	 */
	public Column getPrevColumn(String columnCode);

	/**
	 * Gets the row count.
	 *
	 * @return the rows count
	 */
	public int getRowCount();

	/**
	 * Each row is a Map. The keys are Column Code, values depending on the
	 * Column dataType(TIP). A List of Rows is returned
	 *
	 * @return the rows
	 */
	public List<Map<String, TelbetixObject>> getRows();

	/**
	 * Gets the rows ordered by columns.
	 *
	 * @param columnNames the column names
	 * @return the rows ordered by
	 */
	public List<Map<String, TelbetixObject>> getRowsOrderedBy(String... columnNames);

	/**
	 * Gets the selection.
	 *
	 * @return the selection
	 */
	public Map<String, TelbetixObject> getSelection();

	/**
	 * Gets the service if available.
	 *
	 * @return the service
	 */
	public Service getService();

	/**
	 * Gets the visible columns.
	 *
	 * @return the visible columns
	 */
	public List<Column> getVisibleColumns();

	/**
	 * Creates a new empty row.
	 * 
	 * @return new empty row
	 */
	public Map<String, TelbetixObject> newEmptyRow();

	/**
	 * Creates a new empty row and adds it to the table.
	 * 
	 * @return new empty row already added to the table
	 */
	public Map<String, TelbetixObject> addEmptyRow();

	/**
	 * Adds a new row with provided data to the table.
	 * 
	 * @param newRow the row data by column
	 * @return the added row
	 */
	public Map<String, TelbetixObject> addNewRow(Map<Column, String> newRow);
	/**
	 * Sets the debug info.
	 *
	 * @param debugInfo the new debug info
	 */
	public void setDebugInfo(String debugInfo);

	/**
	 * Sets the messages.
	 *
	 * @param messages the new messages
	 */
	public void setMessages(List<TelbeTixMessage> messages);

	/**
	 * Sets the service if available.
	 *
	 * @param service the new service
	 */
	public void setService(Service service);

	/**
	 * Sums the cells belonging to the column.
	 *
	 * @param column the column
	 * @return the telbetix object
	 */
	public TelbetixObject sum(String column);

	/**
	 * Averages the cells belonging to the column.
	 *
	 * @param column the column
	 * @return the telbetix object
	 */
	public TelbetixObject avg(String column);
}
