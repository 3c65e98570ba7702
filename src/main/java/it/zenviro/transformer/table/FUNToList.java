package it.zenviro.transformer.table;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.PreparedStatement;

import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;

/**
 * The Class FUNToList to transform a function result into a List of objects
 * according to provided transformer.
 */
public class FUNToList {
	/** Logger. */
	private static final Logger LOGGER = Logger.getLogger(FUNToList.class.getName());

	/** Connector. */
	private Connection connection;

	/**
	 * Instantiates a new FUNToList.
	 */
	public FUNToList() {

	}

	/**
	 * Instantiates a new fUN to list with a connection.
	 * 
	 * @param connection
	 */
	public FUNToList(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Transform.
	 *
	 * @param <T>         the generic type
	 * @param transformer the transformer
	 * @param funAsString the fUN as string
	 * @return the list
	 * @throws XMLStreamException the xML stream exception
	 */
	public <T> List<T> transform(TableTransformer<StartElement, T> transformer, String funAsString)
			throws XMLStreamException {
		// A connection must be set through the constructor or setter before any transform call,
		// since each call prepares and runs the function text on it.
		PreparedStatement preparedStatement = getConnection().prepareStatement(funAsString);
		XMLEventReader xmlEventReader = preparedStatement.executeQuery();
		// The reader is closed after extraction, so all rows are read while the stream is still
		// open, and also when extraction fails.
		try {
			return XMLTableToList.extract(transformer, xmlEventReader);
		} finally {
			xmlEventReader.close();
		}
	}

	/**
	 * Transform unique.
	 *
	 * @param <T>         the generic type
	 * @param transformer the transformer
	 * @param funAsString the fUN as string
	 * @return the t
	 * @throws XMLStreamException the xML stream exception
	 */
	public <T> T transformUnique(TableTransformer<StartElement, T> transformer, String funAsString)
			throws XMLStreamException {
		PreparedStatement preparedStatement = getConnection().prepareStatement(funAsString);
		XMLEventReader xmlEventReader = preparedStatement.executeQuery();
		// Gives a single element instead of a list, and the reader is closed after it returns, in
		// the same way.
		try {
			return XMLTableToList.extractUnique(transformer, xmlEventReader);
		} finally {
			xmlEventReader.close();
		}
	}

	/**
	 * Gets the connection.
	 *
	 * @return the connection
	 */
	public Connection getConnection() {
		return connection;
	}

	/**
	 * Sets the connection.
	 *
	 * @param connection the new connection
	 */
	public void setConnection(Connection connection) {
		this.connection = connection;
	}

	/**
	 * Transform.
	 *
	 * @param funAsString the fUN as string
	 * @return the list
	 * @throws XMLStreamException the xML stream exception
	 */
	public List<Map<String, String>> transform(String funAsString) throws XMLStreamException {
		// Finest level keeps the function text out of normal logs.
		LOGGER.finest("Transforming fun: " + funAsString);
		PreparedStatement preparedStatement = getConnection().prepareStatement(funAsString);
		XMLEventReader xmlEventReader = preparedStatement.executeQuery();
		// A fresh transformer is made on each call because it holds the table that rows are mapped
		// against, so no state carries over between queries.
		BasicXMLRowTransformer rowTransformer = new BasicXMLRowTransformer();
		try {
			return XMLTableToList.extract(rowTransformer, xmlEventReader);
		} finally {
			xmlEventReader.close();
		}
	}

	/**
	 * Transform unique.
	 *
	 * @param funAsString the fUN as string
	 * @return the map
	 * @throws XMLStreamException the xML stream exception
	 */
	public Map<String, String> transformUnique(String funAsString) throws XMLStreamException {
		LOGGER.finest("Transforming fun: " + funAsString);
		PreparedStatement preparedStatement = getConnection().prepareStatement(funAsString);
		XMLEventReader xmlEventReader = preparedStatement.executeQuery();
		// The same row transformer, used here for a result that yields one map keyed by column
		// code.
		BasicXMLRowTransformer rowTransformer = new BasicXMLRowTransformer();
		try {
			return XMLTableToList.extractUnique(rowTransformer, xmlEventReader);
		} finally {
			xmlEventReader.close();
		}
	}
}
