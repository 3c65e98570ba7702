/*
 * Carries the settings of a reply's Service tag as a serializable bean: the grouping and decimal
 * separators used for numbers, plus the funzione and servizio strings.
 */
package it.zenviro.transformer;

import java.io.Serializable;

/**
 * The Service tag of a reply: number separators, funzione and servizio.
 */
public class Service implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Grouping starts as a comma and, being a primitive, is never null.
	 */
	private char groupingSeparator = ',';
	/**
	 * Null until the reply sets it.
	 */
	private Character decimalSeparator;
	private String funzione;
	private String servizio;

	public char getGroupingSeparator() {
		return groupingSeparator;
	}

	public void setGroupingSeparator(char groupingSeparator) {
		this.groupingSeparator = groupingSeparator;
	}

	public Character getDecimalSeparator() {
		return decimalSeparator;
	}

	public void setDecimalSeparator(Character decimalSeparator) {
		this.decimalSeparator = decimalSeparator;
	}

	public String getFunzione() {
		return funzione;
	}

	public void setFunzione(String funzione) {
		this.funzione = funzione;
	}

	public String getServizio() {
		return servizio;
	}

	public void setServizio(String servizio) {
		this.servizio = servizio;
	}

}
