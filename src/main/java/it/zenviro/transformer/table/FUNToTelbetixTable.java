/*
 * Runs a function string on the connection and builds a table from the returned XML stream. The
 * raw reader is wrapped in setup, variables, popup and message readers, the table is parsed from
 * the outermost one, and afterwards the data each wrapper exposes is copied onto the table.
 */
package it.zenviro.transformer.table;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.PreparedStatement;
import it.zenviro.loocup.connector.TelbeTixException;
import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.loocup.connector.reader.UIPopupEventReader;
import it.zenviro.loocup.connector.reader.VariablesEventReader;
import it.zenviro.transformer.ConversionException;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

/**
 * The Class FUNToTelbetixTable.
 */
public class FUNToTelbetixTable {
	/** Logger. */
	private static final Logger LOGGER = Logger.getLogger(FUNToTelbetixTable.class.getName());

	/** Connection. */
	private Connection connection;

	/**
	 * Instantiates a new fUN to telbetix table.
	 */
	public FUNToTelbetixTable() {

	}

	/**
	 * Instantiates a new fUN to telbetix table with a Connection.
	 * 
	 * @param connection
	 */
	public FUNToTelbetixTable(Connection connection) {
		this.connection = connection;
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
	 * @return the telbetix table
	 */
	public TelbetixTable transform(String funAsString) {
		TelbetixTable telbetixTable = null;
		LOGGER.log(Level.FINEST, "Transforming fun: {0}", funAsString);
		PreparedStatement preparedStatement = getConnection().prepareStatement(funAsString);
		MessageEventReader messageEventReader = null;
		try {
			XMLEventReader xmlEventReader = preparedStatement.executeQuery();
			// Each inner wrapper is kept in its own variable so its getter can be read after
			// parsing; events pass from the query through setup, variables and popup readers to
			// the message reader the parser consumes.
			SetupEventReader setupXMLEventReader = new SetupEventReader(xmlEventReader);
			VariablesEventReader varXMLEventReader = new VariablesEventReader(setupXMLEventReader);
			UIPopupEventReader popupEventReader = new UIPopupEventReader(varXMLEventReader);
			messageEventReader = new MessageEventReader(popupEventReader);
			telbetixTable = XMLToTelbetixTable.toTelbetixTable(messageEventReader);
			// Flush runs only after the whole table is parsed and before getMessages, so the
			// message list is read once the reader is done.
			messageEventReader.flush();
			telbetixTable.setMessages(messageEventReader.getMessages());
			telbetixTable.setSetup(setupXMLEventReader.getSetup());
			telbetixTable.setVariables(varXMLEventReader.getSetupVariables());
			telbetixTable.setUIPopup(popupEventReader.getUIPopup());
			telbetixTable.setDebugInfo(preparedStatement.getDebugInfo());
		} catch (XMLStreamException ex) {
			LOGGER.log(Level.SEVERE, null, ex);
			// Stream errors are logged and rethrown as a ConversionException carrying only the
			// message, while a TelbeTixException is logged and rethrown unchanged.
			throw new ConversionException(ex.getMessage());
		} catch (TelbeTixException ex) {
			LOGGER.log(Level.SEVERE, null, ex);
			throw ex;
		} finally {
			// closing reader
			try {
				// Null when executeQuery or a wrapper constructor threw before the chain was
				// built; a close failure is only logged, so it does not replace the returned table
				// or the exception already thrown.
				if (messageEventReader != null)
					messageEventReader.close();
			} catch (XMLStreamException e) {
				LOGGER.log(Level.SEVERE, e.getMessage());
			}
		}

		return telbetixTable;
	}

}
