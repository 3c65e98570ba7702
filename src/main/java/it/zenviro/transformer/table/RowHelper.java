/*
 * Joins each cell's code from a row map into one pipe-separated string in the map's iteration
 * order; an empty row gives an empty string.
 */
package it.zenviro.transformer.table;

import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.util.Map;

public class RowHelper {
	public static String getPipedRow(Map<String, TelbetixObject> row) {
		String values = "";
		for (TelbetixObject o : row.values()) {
			values = values.concat(o.getCodice()).concat("|");
		}
		// removing last char
		if (!values.isEmpty())
			values = values.substring(0, values.length() - 1);
		return values;
	}

}
