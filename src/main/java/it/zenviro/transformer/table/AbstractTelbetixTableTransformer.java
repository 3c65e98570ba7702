/*
 * Turns an XML start element holding one pipe-separated row into a typed value: the final
 * transform splits the fields and passes the array to the subclass's transform, which reads them
 * in the column order of the table set beforehand.
 */
package it.zenviro.transformer.table;

import javax.xml.stream.events.StartElement;

/**
 * The Class AbstractTelbetixTableTransformer.
 * 
 * @param <T> the generic type
 */
public abstract class AbstractTelbetixTableTransformer<T> implements TableTransformer<StartElement, T> {
	private TelbetixTable telbetixTable;

	public abstract T transform(String[] values);

	@Override
	public final T transform(StartElement toBeTransformed) {
		// Split pipe separated data in an array of strings
		String[] split = TelbetixTableUtils.pipeSeparatedFieldsToStringArray(toBeTransformed);
		return this.transform(split);
	}

	public String getColumnValueByName(String columnName, String[] values) {
		int i = 0;
		for (Column c : getTelbetixTable().getColumns()) {
			// The position is found by counting columns in table order up to the first matching
			// code, so values must follow that same order.
			if (c.getCode().equals(columnName))
				break;
			i++;
		}
		return values[i];
	}

	@Override
	public TelbetixTable getTelbetixTable() {
		return telbetixTable;
	}

	@Override
	public void setTelbetixTable(TelbetixTable telbetixTable) {
		this.telbetixTable = telbetixTable;
	}

}
