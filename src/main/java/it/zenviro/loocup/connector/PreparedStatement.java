package it.zenviro.loocup.connector;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

/**
 * A FUN ready to run on the server.
 */
public interface PreparedStatement {

	/**
	 * Runs the FUN and gives its XML reply.
	 */
	public XMLEventReader executeQuery() throws XMLStreamException;

	/**
	 * Runs a FUN that only stores, with no reply to read.
	 */
	public void executeUpdate();

	/**
	 * The XML text of the reply itself: callers parse it again as XML.
	 */
	public String getDebugInfo();

}
