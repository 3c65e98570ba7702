package it.zenviro.transformer.smeupobj;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * An object of a reply: its class (tipo and parametro), its codice and the attributes that come
 * with it. The kind (number, date) is read from tipo and parametro together.
 */
public class TelbetixObject implements Serializable, Comparable<TelbetixObject> {

	private static final long serialVersionUID = 1L;
	private static final String ZERO_DATE = "00000000";

	private TelbetixClass telbetixClass = new TelbetixClass();
	private String codice;
	private String testo;
	private String nome;
	private String exec;
	private String fld;
	private String leaf;
	private String i;
	private char groupingSeparator = ',';
	private char decimalSeparator = '.';
	private boolean disableChangeListener;
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public TelbetixObject() {
	}

	/**
	 * @param canonicalForm tipo;parametro;codice, e.g. "NR;;1"
	 */
	public TelbetixObject(String canonicalForm) {
		String[] parts = canonicalForm.split(";", 3);
		telbetixClass.setTipo(parts[0]);
		telbetixClass.setParametro(parts.length > 1 ? parts[1] : "");
		codice = parts.length > 2 ? parts[2] : "";
	}

	public String getCanonicalForm() {
		return getTipo() + ";" + getParametro() + ";" + (codice == null ? "" : codice);
	}

	public TelbetixClass getTelbetixClass() {
		return telbetixClass;
	}

	public void setTelbetixClass(TelbetixClass telbetixClass) {
		TelbetixClass old = this.telbetixClass;
		this.telbetixClass = telbetixClass;
		firePropertyChange("telbetixClass", old, telbetixClass);
	}

	public String getTipo() {
		return telbetixClass.getTipo();
	}

	public String getParametro() {
		return telbetixClass.getParametro();
	}

	public String getCodice() {
		return codice;
	}

	public void setCodice(String codice) {
		String old = this.codice;
		this.codice = codice;
		firePropertyChange("codice", old, codice);
	}

	public String getTesto() {
		return testo;
	}

	public void setTesto(String testo) {
		this.testo = testo;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public String getExec() {
		return exec;
	}

	public void setExec(String exec) {
		this.exec = exec;
	}

	public String getFld() {
		return fld;
	}

	public void setFld(String fld) {
		this.fld = fld;
	}

	public String getLeaf() {
		return leaf;
	}

	public void setLeaf(String leaf) {
		this.leaf = leaf;
	}

	public String getI() {
		return i;
	}

	public void setI(String i) {
		this.i = i;
	}

	public char getGroupingSeparator() {
		return groupingSeparator;
	}

	public void setGroupingSeparator(char groupingSeparator) {
		this.groupingSeparator = groupingSeparator;
	}

	public char getDecimalSeparator() {
		return decimalSeparator;
	}

	public void setDecimalSeparator(char decimalSeparator) {
		this.decimalSeparator = decimalSeparator;
	}

	/**
	 * While true, setCodice and setTelbetixClass notify no listener.
	 */
	public void setDisableChangeListener(boolean disableChangeListener) {
		this.disableChangeListener = disableChangeListener;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	private void firePropertyChange(String name, Object oldValue, Object newValue) {
		if (!disableChangeListener)
			changeSupport.firePropertyChange(name, oldValue, newValue);
	}

	private String getKind() {
		return getTipo() + getParametro();
	}

	public boolean isNumber() {
		return getKind().startsWith("NR");
	}

	public boolean isPositiveNumber() {
		return isNumber() && asNumber().signum() > 0;
	}

	public boolean isDate() {
		return getKind().startsWith("D8");
	}

	public boolean isObject() {
		return !getTipo().trim().isEmpty();
	}

	private boolean isBlank() {
		return codice == null || codice.trim().isEmpty();
	}

	/**
	 * The codice read with this object's separators; a blank codice is zero.
	 *
	 * @throws NumberFormatException when the codice is no number
	 */
	public BigDecimal asNumber() {
		if (isBlank())
			return BigDecimal.ZERO;
		String plain = codice.trim().replace(String.valueOf(groupingSeparator), "").replace(decimalSeparator, '.');
		return new BigDecimal(plain);
	}

	/**
	 * The codice read as yyyyMMdd; blank, all zeros or no date give null.
	 */
	public Date asDate() {
		if (isBlank() || ZERO_DATE.equals(codice.trim()))
			return null;
		return new SimpleDateFormat("yyyyMMdd").parse(codice.trim(), new ParsePosition(0));
	}

	/**
	 * For a number, the digits after the decimal separator in the codice; 0 otherwise.
	 */
	public int decimalDigitsNumber() {
		if (!isNumber() || isBlank())
			return 0;
		String c = codice.trim();
		int index = c.indexOf(decimalSeparator);
		return index < 0 ? 0 : c.length() - index - 1;
	}

	/**
	 * A format with this object's separators and as many decimals as its codice, which asNumber
	 * reads back.
	 */
	public DecimalFormat retrieveOrCreateDecimalFormat() {
		DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ROOT);
		symbols.setGroupingSeparator(groupingSeparator);
		symbols.setDecimalSeparator(decimalSeparator);
		DecimalFormat decimalFormat = new DecimalFormat("#,##0", symbols);
		decimalFormat.setMinimumFractionDigits(decimalDigitsNumber());
		decimalFormat.setMaximumFractionDigits(decimalDigitsNumber());
		return decimalFormat;
	}

	/**
	 * Two numbers compare by value, anything else by the codice text, a null codice first.
	 */
	@Override
	public int compareTo(TelbetixObject other) {
		if (isNumber() && other.isNumber())
			return asNumber().compareTo(other.asNumber());
		if (codice == null || other.codice == null)
			return codice == null ? (other.codice == null ? 0 : -1) : 1;
		return codice.compareTo(other.codice);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		TelbetixObject other = (TelbetixObject) obj;
		return Objects.equals(telbetixClass, other.telbetixClass) && Objects.equals(codice, other.codice);
	}

	@Override
	public int hashCode() {
		return Objects.hash(telbetixClass, codice);
	}

	/**
	 * The testo when not blank, else the codice.
	 */
	@Override
	public String toString() {
		return testo != null && !testo.trim().isEmpty() ? testo : codice;
	}

}
