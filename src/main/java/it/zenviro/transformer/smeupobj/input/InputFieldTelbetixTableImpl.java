/*
 * Exposes one named field of a TelbetixTable as an input field. Every value read or written goes
 * through the TelbetixObject in the first row's cell under the field's name, and the label, IO
 * code, length and group come from the column of the same name. The predicates classify the field
 * for rendering from the object's tipo and parametro codes and the column's IO code, and isSearch
 * and isTextField combine them by exclusion. setValue keeps the codice it replaces so getOldValue
 * can report it, while the date, time and boolean helpers convert between the codice string and
 * Java types.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTable;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

/**
 * Input field backed by a TelbetixTable. The value and object type come from the first row's cell
 * under this field's name, and the layout flags come from the column with that name, so the data
 * and the name must be set before any other call.
 */
public class InputFieldTelbetixTableImpl implements InputField {
	
	/**
	 * Used only by setTelbetixObject to report an object whose class had to be overridden.
	 */
	private static final Logger LOGGER = Logger.getLogger( InputFieldTelbetixTableImpl.class.getName() );
	
	@SuppressWarnings("unused")
	private static final long serialVersionUID = 1L;
	/**
	 * A codice equal to this is treated as no date by getFieldAsDate, which returns null for it
	 * instead of parsing.
	 */
	private static final String ZERO_DATE = "00000000";
	private TelbetixTable data;
	private String name;
	private String useAs;
	private String comboFun;
	private TelbeTixMessage message;
	private Boolean autoEnter;
	private List<TelbetixObject>comboValues;
	/**
	 * Holds the codice that was current just before the latest changing setValue; getOldValue
	 * reads it only once modified is true.
	 */
	private String oldValue;
	
	

	public Date asDate() {
		return getTelbetixObject().asDate();
	}

	public BigDecimal asNumber() {
		return getTelbetixObject().asNumber();
	}

	public String getCanonicalForm() {
		return getTelbetixObject().getCanonicalForm();
	}

	public String getCodice() {
		return getTelbetixObject().getCodice();
	}

	public String getExec() {
		return getTelbetixObject().getExec();
	}

	/**
	 * The label comes from the column, not from the object's own testo.
	 */
	public String getTesto() {
		return getColumn().getText();
	}

	public boolean isDate() {
		return getTelbetixObject().isDate();
	}

	/**
	 * The field is a memo when the column's length is above 255, so "300" gives true and "255"
	 * gives false. A null or empty length counts as 0, and a non-numeric length makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public boolean isMemo() {
		int length=0;
		if(getLength()==null || getLength().isEmpty()) {
			length=0;
		}else {
			length =Integer.parseInt(getLength());
		}
		if (length>255) {
			return true;
		}
		return false;
	}

	public boolean isNumber() {
		return getTelbetixObject().isNumber();
	}
	
	public boolean isPositiveNumber() {
		return getTelbetixObject().isPositiveNumber();
	}
	
	/**
	 * J7 and J9 match on tipo alone, but J1 matches only with parametro PATHFILE, because the
	 * trimmed tipo and parametro are joined before comparing. For example, tipo "J1 " with
	 * parametro "PATHFILE" gives "J1PATHFILE".
	 */
	public boolean isFile() {
		String tp = getTelbetixObject().getTipo().trim();
		String pa = getTelbetixObject().getParametro().trim();
		if ("J7".equals(tp) 
			|| "J9".equals(tp) 
			|| "J1PATHFILE".equals(tp+pa)) {
				return true;
		}
		return false;
	}

	/**
	 * Uses the same trimmed tipo+parametro join as isFile, so only tipo J1 with parametro COL
	 * matches; isPassword does the same for parametro PWD.
	 */
	public boolean isColor() {
		String tp = getTelbetixObject().getTipo().trim();
		String pa = getTelbetixObject().getParametro().trim();
		if ("J1COL".equals(tp+pa)) {
				return true;
		}
		return false;
	}

	public boolean isPassword() {
		String tp = getTelbetixObject().getTipo().trim();
		String pa = getTelbetixObject().getParametro().trim();
		if ("J1PWD".equals(tp+pa)) {
				return true;
		}
		return false;
	}
	
	
	public boolean isObject() {
		return getTelbetixObject().isObject();
	}

	@Override
	public TelbetixObject getTelbetixObject() {
		// Takes the first element of getRows and looks up the cell keyed by the field name. With
		// no rows, the iterator's next() throws NoSuchElementException, and every accessor that
		// delegates here inherits that.
		return getData().getRows().iterator().next().get(getName());
	}

	public Column getColumn() {
		return getData().getColumnByName(getName());
	}

	
	public boolean isHidden() {
		return getColumn().isHidden();
	}

	
	public boolean isDec() {
		return "Dec".equalsIgnoreCase(getUseAs());
	}
	

	public String getOggetto() {
		return getColumn().getOgg();
	}

	public boolean isDisabled() {
		return getColumn().getIO().equals("O");
	}

	/**
	 * IO codes "C" and "D" both mean combo unless the object is of a checkbox type, which takes
	 * priority.
	 */
	public boolean isCombo() {
		if (getColumn().getIO().equals("C") || getColumn().getIO().equals("D")) {
			if (!isCheckBox()) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isAutocomplete() {
		return getColumn().getIO().equals("E");
	}
	

	/**
	 * A tipo of "**" or one that is blank after trimming counts as a generic object.
	 */
	public boolean isOggettoGenerico() {		
		String tp = getTelbetixObject().getTipo().trim();
		if ("**".equals(tp) || "".equals(tp) ) {
				return true;
		}
		return false;
	}

	/**
	 * Search applies only to an object field whose column ogg has no "[" and which matches none of
	 * the other widget kinds listed. Hidden, memo, Dec and password fields are not excluded here.
	 */
	public boolean isSearch() {
		if (isObject() 
				&& !getColumn().getOgg().contains("[")
				&& !isCheckBox()
				&& !isCombo()
				&& !isDate()
				&& !isTime()
				&& !isNumber()
				&& !isDisabled()
				
				&& !isOggettoGenerico()
				&& !isAutocomplete()
				
				&& !isColor()
				&& !isFile()
				) {
			return true;
		}
		return false;
	}

	public String getLength() {
		return getColumn().getLunNum();
	}

	public boolean isCheckBox() {
		String tp = getTelbetixObject().getTipo().trim();
		String pa = getTelbetixObject().getParametro().trim();
		if("V2SI/NO".equals(tp+pa) || "V2RADIO".equals(tp+pa)){
			return true;
		}
		return false;
	}

	public boolean isTime() {
		String tp = getTelbetixObject().getTipo().trim();
		
		if ("I1".equals(tp) || "I2".equals(tp) ) {
				return true;
		}
		return false;
	}

	public void setData(TelbetixTable data) {
		this.data = data;
	}


	public TelbetixTable getData() {
		return data;
	}

	@Override
	public String getComboFun() {
		return this.comboFun;
	}

	@Override
	public void setComboFun(String comboFun) {
		this.comboFun = comboFun;

	}

	@Override
	public List<TelbetixObject> getComboValues() {
		return this.comboValues;
	}

	@Override
	public void setComboValues(List<TelbetixObject> val) {
		this.comboValues=val;
		
	}

	/**
	 * Mandatory exactly when the column's obb is the empty string; a null obb gives false.
	 */
	public boolean isMandatory() {
		return "".equals(getColumn().getObb());
	}

	/**
	 * Plain text is the fallback widget: it is true only when none of the listed kinds applies, so
	 * a new kind needs its own exclusion here to stop the field also rendering as text.
	 */
	public boolean isTextField() {
		if (!isDate() 
			&& !isCheckBox() 
			&& !isHidden()
			&& !isCombo() 
			&& !isTime() 
			&& !isNumber() 
			&& !isAutocomplete()
			&& !isMemo()
			&& !isColor() 
			&& !isFile()
			&& !isDec()
			&& !isPassword()
			) {
			return true;
		}
		return false;
	}

	
	@Override
	public String getValue() {
		return getTelbetixObject().getCodice();
	}

	@Override
	public void setValue(String value) {
		// Compares with the current codice before writing. For example, "A" followed by
		// setValue("B") stores "A"; a further setValue("C") stores "B", so only the step before
		// the last change is kept. Setting an equal value leaves modified and oldValue untouched,
		// while a current null codice always counts as a change.
		String old=getValue();
		if (old==null || !old.equals(value)) {
			oldValue=old;
			modified=true;
		}
		getTelbetixObject().setCodice(value);
	}

	public String getIcon() {
		return getTelbetixObject().getCanonicalForm();
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String getUseAs() {
		return useAs;
	}

	@Override
	public void setUseAs(String useAs) {
		this.useAs = useAs;
	}

	@Override
	public String getIO() {
		return getColumn().getIO();
	}

	@Override
	public void setIO(String io) {
		getColumn().setIO(io);
	}

	@Override
	public void setMessage(TelbeTixMessage message) {
		this.message=message;
	}

	@Override
	public TelbeTixMessage getMessage() {
		return this.message;
	}
	
	/**
	 * Set to true by setValue and never reset anywhere in this class.
	 */
	private boolean modified =false;
	@Override
	public String getOldValue() {
		if (!isModified()) {
			return getValue();
		}
		return oldValue;
	}

	@Override
	public boolean isModified() {
		return modified;
	}

	@Override
	public boolean isDescriptionField() {
		return false;
	}

	public boolean getFieldAsBoolean() {
		
		// Only codice "1" reads as true; setFieldAsBoolean writes "1" or the empty string, so the
		// pair round-trips.
		return "1".equals(getTelbetixObject().getCodice());
	}

	public void setFieldAsBoolean(boolean value) {
		if(value){
			getTelbetixObject().setCodice("1");
		}else{
			getTelbetixObject().setCodice("");
		}
	}



	public Date getFieldAsDate() {
		Date date = null;
		
			// Gives null unless the field is a date and its trimmed codice is non-empty and not
			// ZERO_DATE. The codice is parsed as yyyyMMdd, and a ParseException is printed and
			// also leaves null.
			if ((this.isDate()) && (this.getTelbetixObject() != null) && (this.getTelbetixObject().getCodice() != null) && !"".equals(this.getTelbetixObject().getCodice().trim())) {
				try {
					String sDate = this.getTelbetixObject().getCodice().trim();
					if (!"".equals(sDate) && (!ZERO_DATE.equals(sDate))) {
						SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
						date = sdf.parse(sDate);
					}else {
						date=null;
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
		
		
		return date;
	}


	/**
	 * A non-null date is written as yyyyMMdd only on date fields and is ignored on others. A null
	 * date clears the codice to null whatever the field's type.
	 */
	public void setFieldAsDate(Date date) {
		if (this.isDate() && date != null) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
			String sDate = sdf.format(date);
			this.getTelbetixObject().setCodice(sDate);
		}
		if (date == null) {
			this.getTelbetixObject().setCodice(null);
		}
	}


	/**
	 * The codice is read as HHmmss, and a null or empty codice gives null.
	 */
	public Date getFieldAsTime() {
		Date date = null;
		// Unlike getFieldAsDate, the codice is neither trimmed nor checked for all zeros, so
		// "000000" parses to midnight.
		if (this.isTime() && (this.getTelbetixObject() != null) && (this.getTelbetixObject().getCodice() != null) && !"".equals(this.getTelbetixObject().getCodice())) {
			try {
				String sDate = this.getTelbetixObject().getCodice();
				SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
				date = sdf.parse(sDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}


	/**
	 * Unlike setFieldAsDate, a null time leaves the codice unchanged.
	 */
	public void setFieldAsTime(Date date) {
		if (this.isTime() && date != null) {
			SimpleDateFormat dateformathhmmss = new SimpleDateFormat("HHmmss");
			String sDate = dateformathhmmss.format(date);
			this.getTelbetixObject().setCodice(sDate);
		}
	} 

	@Override
	public String toString() {
		// Calls getters that read the table, so like the rest of the class it needs data and name
		// set.
		return "InputFieldTelbetixTableImpl{" +
				"name=" + name +
				", comboFun=" + comboFun +
				", "
				+ " comboValues=" + getComboValues()+
				", message=" +message +
				", text=" +getTesto() +
				", ogg=" +getCanonicalForm() +
				", io=" +getIO() +
				", useAs=" +getUseAs() +
				", value=" +getValue() +
				", autoEnter=" + autoEnter +
				
				'}';
	}

	@Override
	public String getGroup() {
		// The group is kept in the column's eTxt, so setGroup writes into the table's column.
		return this.getColumn().getETxt();
	}
	
	@Override
	public void setGroup(String group) {
		this.getColumn().setETxt(group);		
	}

	/**
	 * Copies class and codice into the existing cell, so the row keeps its own object instance. A
	 * null argument becomes an empty codice with the current class. An object of another class is
	 * logged and has its class overwritten, which changes the caller's object too; as a result the
	 * cell's class is never changed by this method.
	 */
	public void setTelbetixObject(TelbetixObject object) {
		if (object==null) {
			object = new TelbetixObject();
			object.setTelbetixClass(getTelbetixObject().getTelbetixClass());
			object.setCodice("");
		} else if (!object.getTelbetixClass().equals(getTelbetixObject().getTelbetixClass())) {
			LOGGER.warning("WORST CASE SCENARIO: TelbetixClass was expected to be " 
					+ getTelbetixObject().getTelbetixClass()
					+ " instead of "
					+ object.getTelbetixClass()
					+ " Solved forcing override of TelbetixClass to "
					+ getTelbetixObject().getTelbetixClass()
					);
			object.setTelbetixClass(getTelbetixObject().getTelbetixClass());
		}
		TelbetixObject so = getData().getRows().get(0).get(getName());
		so.setTelbetixClass(object.getTelbetixClass());
		so.setCodice(object.getCodice());
	}

	@Override
	public Boolean isAutoEnter() {		
		return this.autoEnter;
	}

	@Override
	public void setAutoEnter(Boolean autoEnter) {
		this.autoEnter = autoEnter;		
	}

	
	

}
