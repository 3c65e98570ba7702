package it.zenviro.transformer.table;

import java.io.Serializable;
import java.util.regex.Pattern;

import javax.xml.bind.annotation.XmlTransient;

/**
 * The Class Column.
 * 
 * Data model for a Telbetix Table Column
 * 
 */
public class Column implements Serializable {
	private static final String VARIABLE_EXPRESSION = "\\[.*\\]";
	private static final Pattern VARIABLE_PATTERN = Pattern.compile(VARIABLE_EXPRESSION);
	private static final long serialVersionUID = 1L;

//////////ATTRIBUTES	
	private String code;
	private String fieldNameForDecode; // code of the decode field, calculated from the column code
	private String text;
	private String tip;
	private String dpy;
	private String aut;
	private String IO;
	private String lun;
	private String lunNum;
	private String fill;
	private String ogg;
	private String obb;
	private String eTxt;
	private String grp;
	private GraphicalProperties graphicalProperties; // External object to manage GRP attribute
	private int maxDecimalDigitsNumberFound;

//////////METHODS	
	// equals
	@Override
	public boolean equals(Object obj) {
		// Equality uses only the code, as hashCode does, so columns that differ in other
		// attributes still collide in maps and sets.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Column other = (Column) obj;
		if (code == null) {
			if (other.code != null)
				return false;
		} else if (!code.equals(other.code))
			return false;
		return true;
	}

	// Getters and Setters
	public String getAut() {
		return aut;
	}

	/* Split the ogg attribute to telbetix-sourcefile;telbetix-fieldname */
	public String getCanonicalForm() {
		// For example, "ABCDE" gives "AB;CDE", "AB" gives "AB;", and a null value gives ";".
		if (getOgg() != null) {
			if (getOgg().length() > 2)
				return getOgg().substring(0, 2) + ";" + getOgg().substring(2);
			else
				return getOgg() + ";";
		} else
			return ";";
	}

	public String getCode() {
		return code;
	}

	public String getDpy() {
		return dpy;
	}

	public String getFill() {
		return fill;
	}

	public String getIO() {
		return IO;
	}

	public String getLun() {
		return lun;
	}

	public String getLunNum() {
		// Se non esiste il raggruppamento grafico lo artificializzo eleggendo l'unità
		// logica a "chiave"
		if (getGrp() == null) {
			setGrp("GLUN(" + lun + ")");
		}

		// prendere il valore GLUN dal raggruppamento grafico
		lunNum = getGraphicalProperties().getgLun();
		// The index is found on the trimmed text and the cut is made on that same text, so
		// "GLUN(A;B)" yields "A".
		int i = lunNum.trim().indexOf(";");
		// togliere i parametri non utili dopo il ";"
		if (i > 0)
			lunNum = lunNum.trim().substring(0, i);
		return lunNum;
	}

	public String getOgg() {
		return ogg;
	}

	public String getText() {
		// Each "|" in the stored text becomes a line break, so "A|B" becomes two lines.
		return text.replace("|", "\n");
	}

	public String getTip() {
		return tip;
	}

	// hashCode
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((code == null) ? 0 : code.hashCode());
		return result;
	}

	public boolean isHidden() {
		return "H".equals(getIO()) || "G".equals(getIO());
	}

	public boolean isTelbetixClassDefined() {
		// True unless the value contains a bracketed part such as "[X]" anywhere in it; a null
		// value holds none.
		return getOgg() == null || !VARIABLE_PATTERN.matcher(getOgg()).find();
	}

	public void setAut(String aut) {
		this.aut = aut;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setDpy(String dpy) {
		this.dpy = dpy;
	}

	public void setFill(String fill) {
		this.fill = fill;
	}

	public void setIO(String inputOutput) {
		IO = inputOutput;
	}

	public void setLun(String lun) {
		this.lun = lun;
	}

	public void setOgg(String ogg) {
		this.ogg = ogg;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	/**
	 * XmlTransient keeps this counter out of the JAXB binding.
	 */
	@XmlTransient
	public int getMaxDecimalDigitsNumberFound() {
		return maxDecimalDigitsNumberFound;
	}

	public void setMaxDecimalDigitsNumberFound(int maxDecimalDigitsNumberFound) {
		this.maxDecimalDigitsNumberFound = maxDecimalDigitsNumberFound;
	}

	public String getETxt() {
		return eTxt;
	}

	public void setETxt(String eTxt) {
		this.eTxt = eTxt;
	}

	public String getGrp() {
		return grp;
	}

	public void setGrp(String grp) {
		// A null grouping clears the string but leaves the previous properties object in place.
		if (grp != null)
			graphicalProperties = new GraphicalProperties(grp);
		this.grp = grp;
	}

	public GraphicalProperties getGraphicalProperties() {
		return graphicalProperties;
	}

	public String getfieldNameForDecode() {
		// Recomputed from the code on every call, so "CLI" becomes "CLI_DECODE".
		fieldNameForDecode = getCode() + "_DECODE";
		return fieldNameForDecode;
	}

	public void setLunNum(String lunNum) {
		this.lunNum = lunNum;
	}

	public String getObb() {
		return obb;
	}

	public void setObb(String obb) {
		this.obb = obb;
	}

}
