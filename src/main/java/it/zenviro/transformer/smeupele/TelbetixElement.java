/*
 * Holds the five attributes of one Elemento as strings, just as given: value, min, max and two
 * thresholds. Nothing here parses them or checks them against each other, so a value outside min
 * and max is kept as it is.
 */
package it.zenviro.transformer.smeupele;

import java.io.Serializable;

/**
 * An Elemento of a reply: its value, bounds and two thresholds.
 */
public class TelbetixElement implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Kept as text, e.g. "75" rather than a number.
	 */
	private String value;
	private String min;
	private String max;
	private String threshold1;
	private String threshold2;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getMin() {
		return min;
	}

	public void setMin(String min) {
		this.min = min;
	}

	public String getMax() {
		return max;
	}

	public void setMax(String max) {
		this.max = max;
	}

	public String getThreshold1() {
		return threshold1;
	}

	public void setThreshold1(String threshold1) {
		this.threshold1 = threshold1;
	}

	public String getThreshold2() {
		return threshold2;
	}

	public void setThreshold2(String threshold2) {
		this.threshold2 = threshold2;
	}

}
