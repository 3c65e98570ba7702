/*
 * holds a context string and attribute maps keyed by component name, as filled by XMLToSetup. The
 * outer map is created by the first setAttributes call, and a null component is an allowed HashMap
 * key, used by the one-argument setter.
 */
package it.zenviro.loocup.connector.reader;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class Setup implements Serializable{

	private static final long serialVersionUID = 1L;

	private String context;

	private Map<String, Map<String, String>> attributesByComponent;

	public Map<String, String> getAttributes(String component) {
		// null both before any attributes are set and for a component never stored.
		return attributesByComponent == null ? null :  attributesByComponent.get(component);
	}

	public void setAttributes(String component, Map<String, String> attributes) {
		if(attributesByComponent == null)
			attributesByComponent = new HashMap<String, Map<String, String>>();
		attributesByComponent.put(component, attributes);
	}

	public void setAttributes(Map<String, String> attributes) {
		setAttributes(null, attributes);
	}

	/**
	 * true when no component holds any attribute
	 */
	public boolean isEmpty() {
		return attributesByComponent == null || attributesByComponent.isEmpty() || isEmpty(attributesByComponent);
	}

	private static boolean isEmpty(
			Map<String, Map<String, String>> attrs) {
		// stays true only while every inner map is null or empty; the first non-empty one stops
		// the loop, e.g. {a={}, b={x=1}} gives false.
		boolean empty = true;
		for(Map<String, String> v : attrs.values()){
			empty = v == null || v.isEmpty();
			if(!empty)
				break;
		}
		return empty;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	@Override
	public String toString() {
		return "Setup{" +
				"context=" + context +
				", attributesByComponent=" + attributesByComponent +
				'}';
	}
}
