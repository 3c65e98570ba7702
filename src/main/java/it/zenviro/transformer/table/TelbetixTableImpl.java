/*
 * Holds a grid as an ordered list of rows, each a map from column code to TelbetixObject, with the
 * columns kept in insertion order in a map keyed by code. Rows enter through addRow, addNewRow or
 * addEmptyRow. Each of these hands the row to TelbetixTableUtils, which resolves bracketed column
 * references in Ogg and attaches a change listener, and then stamps a "rowKey" entry numbered by
 * the new row count. Column lookups walk the column map in order, while sum, avg and count read
 * one column across all rows and format the result with the first row's cell.
 */
package it.zenviro.transformer.table;

import com.sicosoftware.util.collections.CollectionUtils;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.math.BigDecimal;
import java.math.MathContext;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Telbetix grid, contains a list of rows.<br/>
 * Each row is a map of {@link TelbetixObject}.</br>
 * Contains also a {@link Service} and a List of {@link Column}.
 */
public class TelbetixTableImpl implements TelbetixTable {

	private static final long serialVersionUID = 1L;

	/**
	 * Returned as is by getRows, so callers that add to it change the table directly.
	 */
	private final LinkedList<Map<String,TelbetixObject>> rows = new LinkedList<Map<String, TelbetixObject>>();
	
	// Keeps the columns order
	private final Map<String, Column> columnsMap = new LinkedHashMap<String, Column>();
	
	/**
	 * Key of the entry each row gets on insertion, holding "NR;;" followed by the row count after
	 * adding.
	 */
	private static final String ROW_KEY_NAME = "rowKey";

	/** The logger */
	static final Logger LOGGER = Logger.getLogger(TelbetixTableImpl.class.getName());

	private Service service;
	private String debugInfo;
	private UIPopup uiPopup;
	private Map<String, TelbetixObject> selection;
	private List<TelbeTixMessage> messages;
	private Setup setup;
	private TelbetixVariables variables;

	@Override
	public TelbetixVariables getVariables(){
		return variables;
	}
	@Override
	public void setVariables(TelbetixVariables s){
		variables=s;
	}

	/**
	 * Compares only the exact class, the column maps and the row lists, rowKey entries included;
	 * service, setup, selection and the other fields are ignored, matching hashCode.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TelbetixTable other = (TelbetixTable) obj;
		if (getColumnsMap() == null) {
			if (other.getColumnsMap() != null)
				return false;
		} else if (!getColumnsMap().equals(other.getColumnsMap()))
			return false;
		if (getRows() == null) {
			if (other.getRows() != null)
				return false;
		} else if (!getRows().equals(other.getRows()))
			return false;
		return true;
	}

	/**
	 * Zero-based position in insertion order; an index outside the columns gives null.
	 */
	@Override
	public Column getColumn(int index) {
		int i = 0;
		for (Column c : getColumns()) {
			if (index == i)
				return c;
			i++;
		}
		return null;
	}

	/**
	 * Sorts a copy and leaves the table's order alone; as Collections.sort is stable, rows tying
	 * on every listed column keep their relative order.
	 */
	@Override
	public List<Map<String, TelbetixObject>> getRowsOrderedBy(String... cols) {
		RowComparator rowComparator = new RowComparator();
		rowComparator.setColsForComparison(cols);
		List<Map<String, TelbetixObject>> rs = new ArrayList<Map<String, TelbetixObject>>(
				getRows());
		Collections.sort(rs, rowComparator);
		return rs;
	}

	/**
	 * Adds a row to this table
	 * 
	 * @param r
	 *            the row to add
	 */
	@Override
	public void addRow(Map<String, TelbetixObject> r) {
		TelbetixTableUtils.resolveRow(getColumns(), r);
		TelbetixTableUtils.addListenerIfRequired(getColumns(), r);
		rows.add(r);
		// Put after the append so getRowCount already counts this row: the first row added gets
		// "NR;;1".
		r.put(ROW_KEY_NAME, new TelbetixObject("NR;;" + getRowCount()));
	}

	@Override
	public Map<String, TelbetixObject> addNewRow(Map<Column, String> map) {
		// No resolveRow call here, since transform already resolves each Ogg against the raw
		// strings in map.
		Map<String, TelbetixObject> r = TelbetixTableUtils.transform(map, getService());
		TelbetixTableUtils.addListenerIfRequired(getColumns(), r);
		getRows().add(r);
		r.put(ROW_KEY_NAME, new TelbetixObject("NR;;" + getRowCount()));
		return r;
	}
	@Override
	public Map<String, TelbetixObject> addEmptyRow() {
		// newEmptyRow gives every column "" and attaches the listener; only here is the row
		// appended and numbered.
		Map<String, TelbetixObject> r = newEmptyRow();
		getRows().add(r);
		r.put(ROW_KEY_NAME, new TelbetixObject("NR;;" + getRowCount()));
		return r;
	}


	@Override
	public Column getColumnByName(String name) {
		return getColumnsMap().get(name);
	}

	@Override
	public Setup getSetup() {
		return setup;
	}

	@Override
	public void setSetup(Setup setup) {
		this.setup = setup;
	}

	@Override
	public int getColumnCount() {
		return getColumnsMap().size();
	}

	@Override
	public String getColumnName(int columnIndex) {
		return getColumn(columnIndex).getCode();
	}

	@Override
	public List<String> getColumnNames() {
		List<String> columnNames = new ArrayList<String>();
		for (Column column : getColumnsMap().values()) {
			columnNames.add(column.getCode());
		}
		return columnNames;
	}

	@Override
	public Collection<Column> getColumns() {
		// A read-only view over the map's values, so it tracks columns put into getColumnsMap
		// later.
		return Collections.unmodifiableCollection(getColumnsMap().values());
	}

	@Override
	public Map<String, Column> getColumnsMap() {
		return columnsMap;
	}

	@Override
	public List<TelbetixObject> getColumnValues(String code) {
		List<TelbetixObject> columnValues = new ArrayList<TelbetixObject>();
		for (Map<String, TelbetixObject> row : getRows()) {
			// A row without the code contributes null, so the list always holds one entry per row.
			columnValues.add(row.get(code));
		}
		return columnValues;
	}

	@Override
	public List<TelbetixObject> getColumnValuesByIndex(Integer columnIndex) {
		// The index maps to a code through getColumn's insertion order.
		String code = getColumnName(columnIndex);
		return getColumnValues(code);
	}

	@Override
	public TelbetixObject avg(String code) {
		BigDecimal avg = BigDecimal.ZERO;
		TelbetixObject telbetixObject = null;
		// Divided at full precision; the first cell's format rounds the result.
		MathContext mc = MathContext.DECIMAL128;
		// With no rows the divisor is zero and the raised exception yields "NR;;"; a non-numeric
		// cell makes sum zero, so avg is zero too. Example: cells 1, 2, 3 and 4 sum to 10, and 10
		// / 4 gives 2.5 before formatting.
		try {
			avg = sum(code).asNumber().divide(BigDecimal.valueOf(getRowCount()), mc);
			TelbetixObject example = null;
			if (!getRows().isEmpty()) {
				example = getRows().get(0).get(code);
				telbetixObject = new TelbetixObject();
				telbetixObject.setTelbetixClass(example.getTelbetixClass());
				DecimalFormat decimalFormat = example.retrieveOrCreateDecimalFormat();
				telbetixObject.setCodice(decimalFormat.format(avg.doubleValue()));
			}
		} catch (Exception e) {
			e.printStackTrace();
			telbetixObject = new TelbetixObject("NR;;");
		}
		return telbetixObject;
	}

	@Override
	public TelbetixObject sum(String code) {
		// The first non-numeric cell resets the total to zero and stops, so 1, 2, "x", 5 gives 0,
		// not 3 or 8; every row must hold a cell for code.
		BigDecimal v = BigDecimal.ZERO;
		for (Map<String, TelbetixObject> row : getRows()) {
			if (row.get(code).isNumber()) {
				v = v.add(row.get(code).asNumber());
			} else {
				v = BigDecimal.ZERO;
				break;
			}
		}
		TelbetixObject example = null;
		TelbetixObject telbetixObject = null;
		if (!getRows().isEmpty()) {
			// The result takes its class, separators and number format from the first row's cell,
			// so avg reads it back with the separators it was written with.
			example = getRows().get(0).get(code);
			telbetixObject = new TelbetixObject();
			telbetixObject.setTelbetixClass(example.getTelbetixClass());
			telbetixObject.setGroupingSeparator(example.getGroupingSeparator());
			telbetixObject.setDecimalSeparator(example.getDecimalSeparator());
			DecimalFormat decimalFormat = example.retrieveOrCreateDecimalFormat();
			telbetixObject.setCodice(decimalFormat.format(v.doubleValue()));
		}else {
			// With no rows there is no cell to copy a format from.
			telbetixObject = new TelbetixObject("NR;;");
		}
		return telbetixObject;
	}


	@Override
	public TelbetixObject count(String code) {
		// Counts cells whose codice is non-null and not blank after trimming: "", "  " and "A"
		// give 1.
		BigDecimal v = BigDecimal.ZERO;
		for (Map<String, TelbetixObject> row : getRows()) {
			if (row.get(code).getCodice() != null && !"".equals(row.get(code).getCodice().trim())) {
				v = v.add(BigDecimal.ONE);
			}
		}
		TelbetixObject example = null;
		TelbetixObject telbetixObject = null;
		// Zero, including the no-rows case, yields "NR;;" instead of a formatted 0; unlike sum,
		// the separators of the first cell are not copied.
		if((!v.equals(BigDecimal.ZERO))) {
			example = getRows().get(0).get(code);
			telbetixObject = new TelbetixObject();
			telbetixObject.setTelbetixClass(example.getTelbetixClass());
			DecimalFormat decimalFormat = example.retrieveOrCreateDecimalFormat();
			telbetixObject.setCodice(decimalFormat.format(v.doubleValue()));
		}else {
			telbetixObject = new TelbetixObject("NR;;");
		}
		return telbetixObject;
	}

	@Override
	public List<Map<String, TelbetixObject>> getRows() {
		return rows;
	}

	@Override
	public List<Column> getVisibleColumns() {
		// Hidden columns are dropped, column order is kept, and the list is read-only.
		return Collections.unmodifiableList(CollectionUtils.filterAsList(getColumnsMap().values(),c->!c.isHidden()));
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((columnsMap == null) ? 0 : columnsMap.hashCode());
		result = prime * result + ((getRows() == null) ? 0 : getRows().hashCode());
		return result;
	}

	/**
	 * Same as getRows().size().
	 * 
	 * @return the row count on this table
	 */
	@Override
	public int getRowCount() {
		return getRows().size();
	}

	/**
	 * Returns -1 when no code matches; columnName must be non-null as equals is called on it.
	 */
	@Override
	public int getColumnIndex(String columnName) {
		int i = 0;
		int idx = -1;
		Iterator<Column> iterator = columnsMap.values().iterator();
		while (iterator.hasNext()) {
			if (columnName.equals(iterator.next().getCode())) {
				idx = i;
				break;
			}
			i++;
		}
		return idx;
	}

	/**
	 * Null when the match is the last column or no code matches.
	 */
	@Override
	public Column getNextColumn(String columnName) {
		Column nextColumn = null;
		Iterator<Column> iterator = columnsMap.values().iterator();
		while (iterator.hasNext()) {
			if (columnName.equals(iterator.next().getCode())) {
				if (iterator.hasNext()) {
					nextColumn = iterator.next();
				}
				break;
			}
		}
		return nextColumn;
	}

	/**
	 * The first column gives null, and when no code matches the loop runs to the end and returns
	 * the last column.
	 */
	@Override
	public Column getPrevColumn(String columnName) {
		Column prevColumn = null;
		Iterator<Column> iterator = columnsMap.values().iterator();
		while (iterator.hasNext()) {
			Column actualColumn = iterator.next();
			if (columnName.equals(actualColumn.getCode())) {
				break;
			} else {
				prevColumn = actualColumn;
			}
		}
		return prevColumn;
	}

	@Override
	public Service getService() {
		return service;
	}

	@Override
	public void setService(Service service) {
		this.service = service;
	}

	@Override
	public Map<String, TelbetixObject> getSelection() {
		return selection;
	}

	public void setSelection(Map<String, TelbetixObject> selection) {
		this.selection = selection;
	}

	@Override
	public String getDebugInfo() {
		return debugInfo;
	}

	@Override
	public void setDebugInfo(String debugInfo) {
		this.debugInfo = debugInfo;
	}

	@Override
	public void setMessages(List<TelbeTixMessage> msgs) {
		this.messages = msgs;
	}
	@Override
	public List<TelbeTixMessage> getMessages() {
		return messages;
	}

	@Override
	public UIPopup getUIPopup() {
		return uiPopup;
	}

	@Override
	public void setUIPopup(UIPopup p) {
		uiPopup = p;
	}

	@Override
	public void setFun(String f) {
	}

	@Override
	public String getFun() {
		return null;
	}
	/**
	 * The row is neither appended nor given a rowKey; addEmptyRow does both.
	 */
	@Override
	public Map<String, TelbetixObject> newEmptyRow() {
		String[] fields = new String[getColumnCount()];
		Arrays.fill(fields, "");
		Map<String, TelbetixObject> r = TelbetixTableUtils.transform(TelbetixTableUtils.zip(getColumns(), fields), getService());
		TelbetixTableUtils.addListenerIfRequired(getColumns(), r);
		return r;
	}
	

	/**
	 * The first non-zero cell comparison decides, so ordering by "A", "B" reads B only where A
	 * ties; each listed code must be present in both rows.
	 */
	class RowComparator implements Comparator<Map<String, TelbetixObject>> {

		private String[] colsForComparison;

		@Override
		public int compare(Map<String, TelbetixObject> o1, Map<String, TelbetixObject> o2) {
			int test = 0;
			for (String s : getColsForComparison()) {
				test = o1.get(s).compareTo(o2.get(s));
				if (test != 0)
					break;
			}
			return test;
		}

		public String[] getColsForComparison() {
			return colsForComparison;
		}

		public void setColsForComparison(String[] colsForComparison) {
			this.colsForComparison = colsForComparison;
		}

	}
}
