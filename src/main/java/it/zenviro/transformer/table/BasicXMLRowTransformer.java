/*
 * Builds one map per row, keying each field value by the code of the column at the same position
 * in the table's column order.
 */
package it.zenviro.transformer.table;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

class BasicXMLRowTransformer extends AbstractTelbetixTableTransformer<Map<String, String>> implements Serializable {
	private static final long serialVersionUID = 1L;

	@Override
	public Map<String, String> transform(String[] values) {
		Map<String, String> map = new HashMap<String, String>();
		int i = 0;
		for (Column c : getTelbetixTable().getColumns()) {
			map.put(c.getCode(), values[i]);
			i++;
		}
		return map;
	}

}
