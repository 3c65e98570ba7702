/*
 * Turns grid input into table rows and keeps dependent cells in step. Columns come from "Colonna"
 * XML elements. A row's raw strings, from a pipe-separated "Fld" attribute or an array, are paired
 * with the columns in order and turned into TelbetixObjects, with each [name] in a column's Ogg
 * replaced by the named column's value in the same row. addListenerIfRequired registers a single
 * listener for the row on every cell some Ogg names, and a codice change on such a cell re-runs
 * resolveRow over the whole row.
 */
package it.zenviro.transformer.table;

import it.zenviro.transformer.Service;
import it.zenviro.transformer.smeupobj.TelbetixClass;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.util.XMLToList;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.StartElement;

public class TelbetixTableUtils {

	private static final String COLUMN_TAG_NAME = "Colonna";
	private static final String FIELD_TAG_NAME = "Fld";
	private static final String GRIGLIA_TAG_NAME = "Griglia";
	private static final Pattern PATTERN = Pattern.compile("\\[([^\\]]*)\\]");

	/** The logger */
	private static final Logger LOGGER = Logger.getLogger(TelbetixTableUtils.class.getName());


	private static final class RowChangeListener implements PropertyChangeListener {

		private Map<String, TelbetixObject> row;
		private Collection<Column> columns;

		public RowChangeListener() {
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Every Ogg-dependent column of the row is re-resolved, not just those naming the
			// changed cell.
			if (evt.getPropertyName().equals("codice")) {
				resolveRow(getColumns(), getRow());
			}
		}

		Map<String, TelbetixObject> getRow() {
			return row;
		}

		void setRow(Map<String, TelbetixObject> row) {
			this.row = row;
		}

		Collection<Column> getColumns() {
			return columns;
		}

		void setColumns(Collection<Column> columns) {
			this.columns = columns;
		}

	}


	public static LinkedHashMap<String, Column> extractColumns(XMLEventReader xmlEventReader) throws XMLStreamException {
		return extractColumns(xmlEventReader, null);
	}


	/**
	 * Keyed by code in document order; a repeated code replaces the earlier Column but keeps its
	 * position.
	 */
	public static LinkedHashMap<String, Column> extractColumns(XMLEventReader xmlEventReader, String exitIfTagName) throws XMLStreamException {
		LinkedHashMap<String,Column> map = new LinkedHashMap<String,Column>();
		XMLToList.extractList(XMLColumnTransformer::transform,COLUMN_TAG_NAME, xmlEventReader,exitIfTagName,GRIGLIA_TAG_NAME).forEach(c->map.put(c.getCode(), c));
		return map;
	}


	/**
	 * With a '|' in Ogg, the part before it becomes the class type, the part after becomes codice
	 * and the raw field moves to testo; without one, the whole Ogg is the type. Example: Ogg
	 * "CN[T]|[ID]" with T = "CLI", ID = "42" and field "Acme" gives type "CNCLI", codice "42",
	 * testo "Acme".
	 */
	public static TelbetixObject resolveTelbetixObject(Service s, Map<Column,String> cs,Column c,String field) {
		TelbetixObject telbetixObject = new TelbetixObject();
		// Change listening stays off on the object and its class while they are filled, and is
		// turned back on just before returning.
		telbetixObject.setDisableChangeListener(true);
		telbetixObject.setCodice(field);
		telbetixObject.setGroupingSeparator(s.getGroupingSeparator());
		if(s.getDecimalSeparator()!=null)
			telbetixObject.setDecimalSeparator(s.getDecimalSeparator());
		String cl=null;
		String value=null;
		// A column with no Ogg reads as one with an empty Ogg.
		String oggValue=c.getOgg()==null?"":c.getOgg();
		int i = oggValue.indexOf('|');
		if(i>-1) {
			cl=oggValue.substring(0,i);
			cl=resolve(cl,cs);
			value=oggValue.substring(i+1); 
			value=resolve(value,cs);
		}else {
			cl=resolve(oggValue, cs); 
		}
		TelbetixClass telbetixClass = new TelbetixClass();
		telbetixClass.setDisableChangeListener(true);
		telbetixClass.setTipo(cl);
		telbetixObject.setTelbetixClass(telbetixClass);
		if(value!=null) {
			telbetixObject.setTesto(telbetixObject.getCodice());
			telbetixObject.setCodice(value);
		}
		int decimalDigitsNumber = telbetixObject.decimalDigitsNumber();
		if (decimalDigitsNumber > c.getMaxDecimalDigitsNumberFound()) {
			c.setMaxDecimalDigitsNumberFound(decimalDigitsNumber);
		}
		telbetixObject.setDisableChangeListener(false);
		telbetixClass.setDisableChangeListener(false);
		return telbetixObject;
	}

	/**
	 * Each [name], trimmed, is looked up through a new Column carrying only that code and
	 * substituted, then the string is rescanned; the first name without a value logs a warning and
	 * stops, leaving it and later brackets in place.
	 */
	private static String resolve(String v,Map<Column, String> vs) {
		Matcher m = PATTERN.matcher("DUMMY");
		String r = v;
		m.reset(r);
		while (m.find()) {
			String columnName = r.substring(m.start() + 1, m.end() - 1).trim();
			Column c = new Column();
			c.setCode(columnName);
			String value = vs.get(c);
			if (vs.get(c) == null) {
				LOGGER.warning("Column \"" + columnName + "\" not found");
				break;
			}
			r = m.replaceFirst(Matcher.quoteReplacement(value));
			m.reset(r);
		}
		return r;
	}

	/**
	 * Runs in column order over the cells' current codice, so a cell rewritten earlier in the pass
	 * is read by later columns; codice changes only when Ogg has a value part, and testo never
	 * changes.
	 */
	public static void resolveRow(Collection<Column> columns, Map<String, TelbetixObject> row) {
		columns.forEach(c->{
			String r=c.getOgg();
			if(r!=null && r.contains("[")) {
				r=reResolve(r, row);
				int index = r.indexOf('|');
				String value=null;
				String type=null;
				if(index>-1) {
					type=r.substring(0,index);
					value=r.substring(index+1);
				}else{
					type=r; 
				}
				TelbetixClass telbetixClass = new TelbetixClass();
				telbetixClass.setDisableChangeListener(true);
				telbetixClass.setTipo(type);
				TelbetixObject telbetixObject = row.get(c.getCode());
				telbetixObject.setTelbetixClass(telbetixClass);
				if(value!=null) {
					telbetixObject.setCodice(value);
				}	
				int decimalDigitsNumber = telbetixObject.decimalDigitsNumber();
				if (decimalDigitsNumber > c.getMaxDecimalDigitsNumberFound()) {
					c.setMaxDecimalDigitsNumberFound(decimalDigitsNumber);
				}
			}
		});

	}

	/**
	 * Same substitution as resolve, but names are looked up by code in a built row and the cell's
	 * codice is inserted.
	 */
	private static String reResolve(String v,Map<String, TelbetixObject> vs) {
		Matcher m = PATTERN.matcher("DUMMY");
		String r = v;
		m.reset(r);
		while (m.find()) {
			String columnName = r.substring(m.start() + 1, m.end() - 1).trim();
			TelbetixObject obj = vs.get(columnName);
			if(obj==null) {
				LOGGER.warning("Column \""+columnName+"\" not found");
				break;
			}
			String value = obj.getCodice();
			r = m.replaceFirst(Matcher.quoteReplacement(value));
			m.reset(r);
		}
		return r;
	}

	/**
	 * Uses the map's growing size as the index: missing fields become "" and extra ones are
	 * dropped, so three columns with ["a"] give a, "", "".
	 */
	public static Map<Column, String> zip(Collection<Column> columns,String[] fields){
		Map<Column, String> map = new LinkedHashMap<Column, String>();
		columns.forEach(c->{
			map.put(c, fields.length<(map.size()+1)?"":fields[map.size()]);
		});
		return map;
	}

	public static String[] pipeSeparatedFieldsToStringArray(StartElement startElement) {
		String[] fields=null;
		Attribute attribute = startElement.getAttributeByName(new QName(FIELD_TAG_NAME));
		if(attribute!=null) {
			String v=attribute.getValue();
			// The -1 limit keeps trailing empties: "a||" gives three values, not one.
			fields=v.split("\\|",-1);
		}
		return fields;
	}

	public static Map<String, TelbetixObject> toRow(Service service,Collection<Column> columns,StartElement startElement) {
		String[] fields = pipeSeparatedFieldsToStringArray(startElement);
		Map<Column, String> map = new LinkedHashMap<Column, String>();
		columns.forEach(c->{
			// An element with no Fld gives "" for every column, as missing fields do.
			map.put(c, fields==null || fields.length<(map.size()+1)?"":fields[map.size()]);
		});
		return transform(map, service);

	}

	/**
	 * References resolve against the other columns' raw input strings, not their resolved values.
	 */
	public static Map<String, TelbetixObject> transform(Map<Column, String> map,Service s){
		Map<String, TelbetixObject> r=new LinkedHashMap<String, TelbetixObject>();
		map.forEach((k,v)->{
			r.put(k.getCode(), resolveTelbetixObject(s, map, k, v));
		});
		return r;
	}

	/**
	 * Names are collected without duplicates, and the row's single listener is added only to cells
	 * that exist; missing names are just logged.
	 */
	public static void addListenerIfRequired(Collection<Column> cs,Map<String, TelbetixObject> r) {
		RowChangeListener rcl = new RowChangeListener();
		rcl.setRow(r);
		rcl.setColumns(cs);
		Matcher m = PATTERN.matcher("DUMMY");//each column that has a dependency
		Set<String> columns = new TreeSet<>();
		cs.stream().filter(c->c.getOgg()!=null && c.getOgg().contains("[")).forEach(c->{
			String ogg = c.getOgg();
			m.reset(ogg);
			while (m.find()) {
				String columnName = ogg.substring(m.start() + 1, m.end() - 1).trim(); 
				if (r.get(columnName) == null) {
					LOGGER.warning("Column \""+columnName+"\" not found");
				}
				columns.add(columnName);
				// Blanking the found placeholder and rescanning moves on to the next bracket.
				ogg=m.replaceFirst(Matcher.quoteReplacement(""));
				m.reset(ogg);}
		});
		columns.stream().map(c->rcl.getRow().get(c)).filter(i->i!=null)
		.forEach(so->{
			so.addPropertyChangeListener(rcl);});;
	}

}
