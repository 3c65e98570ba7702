/*
 * Turns one row's field values into a table row by pairing them with the bound table's columns and
 * adding the result to that table.
 */
package it.zenviro.transformer.table;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;
import java.util.Map;
import java.util.regex.Pattern;

class XMLRowTransformer extends AbstractTelbetixTableTransformer<Map<String,TelbetixObject>>
		implements Serializable {

	private static final long serialVersionUID = 1L;

	static final Pattern PATTERN = Pattern.compile("\\[([^\\]]*)\\]");

	@Override
	public Map<String, TelbetixObject> transform(String[] fields) {
		// A table must be bound before the first call.
		TelbetixTable table = getTelbetixTable();
		Map<Column, String> zipped = TelbetixTableUtils.zip(table.getColumns(), fields);
		return table.addNewRow(zipped);
	}


}
