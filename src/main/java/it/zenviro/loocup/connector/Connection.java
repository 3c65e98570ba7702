package it.zenviro.loocup.connector;

/**
 * A connection to the FUN server, handed in by the library's caller.
 */
public interface Connection {

	/**
	 * Prepares the FUN to run on the server.
	 */
	public PreparedStatement prepareStatement(String fun);

}
