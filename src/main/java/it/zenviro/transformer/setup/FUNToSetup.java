/*
 * Sends a command string through a stored connection, either as an update with no result or as a
 * query whose XML reply is scanned for the text of the first SecList element. The connection is
 * fixed at construction; the no-argument constructor leaves it null, so only an instance built
 * with a connection can save or transform.
 */
package it.zenviro.transformer.setup;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.PreparedStatement;

import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class FUNToSetup {

    private final Connection connection;

    private final static Logger LOGGER = Logger.getLogger(FUNToSetup.class.getName());

    public FUNToSetup() {
        this.connection = null;
    }

    public FUNToSetup(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void save(String funAsString) {
        LOGGER.finest("save fun: " + funAsString);
        PreparedStatement preparedStatement = getConnection().prepareStatement(funAsString);
        preparedStatement.executeUpdate();
    }

    public String transform(String funAsString) throws XMLStreamException {
        LOGGER.finest("Transforming fun: " + funAsString);

        PreparedStatement preparedStatement = getConnection().prepareStatement(funAsString);
        XMLEventReader xmlEventReader = preparedStatement.executeQuery();

        // The reader is closed in finally whether or not extraction throws; the result is null
        // when no SecList tag is found or the stream ends right after it.
        try {
            return XMLToSetup.extractSetup(xmlEventReader);
        } finally {
            xmlEventReader.close();
        }
    }

}
