package it.zenviro.transformer.table;

import com.sicosoftware.util.collections.Transformer;

/**
 * Override della {@link Transformer} per consentire l&#39;utilizzo della Tabella {@link TelbetixTableImpl}.
 * Parametrizzato con Riga della tabella.
 * @param <U>
 * @param <T>
 * @see Transformer
 * @see TelbetixTableImpl
 */

public interface TableTransformer<U,T> extends Transformer<U,T> {

	/**
	 * @return la tabella su cui opera il transformer
	 */
	public TelbetixTable getTelbetixTable();

	/**
	 * @param telbetixTable la tabella su cui opera il transformer
	 */
	public void setTelbetixTable(TelbetixTable telbetixTable);

}
