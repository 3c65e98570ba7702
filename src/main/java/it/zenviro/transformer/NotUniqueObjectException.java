package it.zenviro.transformer;

/**
 * One object was asked for and the reply holds more.
 */
public class NotUniqueObjectException extends RuntimeException {

	private static final long serialVersionUID = 1L;

}
