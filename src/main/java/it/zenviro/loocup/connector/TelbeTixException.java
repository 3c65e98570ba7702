package it.zenviro.loocup.connector;

/**
 * Failure of the connection or of the FUN server.
 */
public class TelbeTixException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public TelbeTixException(String message) {
		super(message);
	}

}
