/*
 * Names the class of an object by a tipo and a parametro, and reports changes to them as
 * java.beans property-change events. Each setter stores the new value, then fires an event with
 * the old and new value unless listeners are turned off. Equality, hash and toString use only tipo
 * and parametro, so the listener flag and the listeners play no part in them.
 */
package it.zenviro.transformer.smeupobj;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.util.Objects;

/**
 * The class of an object: its tipo and parametro, both "" until set.
 */
public class TelbetixClass implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tipo = "";
	private String parametro = "";
	private boolean disableChangeListener;
	/**
	 * PropertyChangeSupport fires nothing when the old and new values are equal and not null, so
	 * setting the same tipo twice notifies once.
	 */
	private final PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		String old = this.tipo;
		this.tipo = tipo;
		firePropertyChange("tipo", old, tipo);
	}

	public String getParametro() {
		return parametro;
	}

	public void setParametro(String parametro) {
		String old = this.parametro;
		this.parametro = parametro;
		firePropertyChange("parametro", old, parametro);
	}

	/**
	 * While true, the setters notify no listener.
	 */
	public void setDisableChangeListener(boolean disableChangeListener) {
		this.disableChangeListener = disableChangeListener;
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		changeSupport.addPropertyChangeListener(listener);
	}

	private void firePropertyChange(String name, String oldValue, String newValue) {
		if (!disableChangeListener)
			changeSupport.firePropertyChange(name, oldValue, newValue);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null || getClass() != obj.getClass())
			return false;
		TelbetixClass other = (TelbetixClass) obj;
		return Objects.equals(tipo, other.tipo) && Objects.equals(parametro, other.parametro);
	}

	@Override
	public int hashCode() {
		return Objects.hash(tipo, parametro);
	}

	@Override
	public String toString() {
		// A tipo "CN" with parametro "CLI" prints as "CN;CLI".
		return tipo + ";" + parametro;
	}

}
