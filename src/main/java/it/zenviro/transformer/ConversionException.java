package it.zenviro.transformer;

/**
 * The reply of a FUN could not be converted.
 */
public class ConversionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ConversionException(String message) {
		super(message);
	}

}
