/*
 * Holds one reply message as a plain serializable bean: its text, an integer level and a type
 * string. Each is read and written through its own getter and setter, and toString shows all
 * three.
 */
package it.zenviro.loocup.connector.reader;

import java.io.Serializable;

/**
 * A message of the reply: its text (Testo), level (Livello) and type (Tipo).
 */
public class TelbeTixMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message;
	/**
	 * An int, so it reads 0 until set.
	 */
	private int livello;
	private String tipo;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getLivello() {
		return livello;
	}

	public void setLivello(int livello) {
		this.livello = livello;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	@Override
	public String toString() {
		return "TelbeTixMessage{" + "message=" + message + ", livello=" + livello + ", tipo=" + tipo + '}';
	}

}
