/*
 * Runs a fun command over the connection and parses the XML it returns into the setup form of an
 * input panel. transform executes the prepared statement, feeds the resulting event reader to
 * XMLToInputPanelSetup, and returns an InputPanelResponse holding that form and the statement's
 * debug info. FUNToInputPanelCheck applies the same parser to a table's debug info before it
 * merges setup values into its form.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.PreparedStatement;
import it.zenviro.loocup.connector.TelbeTixException;
import it.zenviro.transformer.ConversionException;
import it.zenviro.transformer.table.form.InputPanelResponse;
import it.zenviro.transformer.table.form.TelbetixForm;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class FUNToInputPanelSetup {

    private Connection connection;
    private static final Logger LOGGER = Logger.getLogger(FUNToInputPanelSetup.class.getName());

    public FUNToInputPanelSetup() {
    }

    public FUNToInputPanelSetup(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public InputPanelResponse transform(String funAsString) {
        InputPanelResponse response = new InputPanelResponse();

        TelbetixForm telbetixForm = null;

        LOGGER.log(Level.FINEST, "Transforming fun: {0}", funAsString);

        // A connection must be set beforehand, and preparation happens outside the try, so its
        // exceptions reach the caller without being logged or wrapped.
        PreparedStatement preparedStatement = getConnection().
                prepareStatement(funAsString);
        XMLEventReader xmlEventReader = null;
        try {
            xmlEventReader = preparedStatement.executeQuery();
            telbetixForm = XMLToInputPanelSetup.toTelbetixForm(xmlEventReader);
            response.setForm(telbetixForm);
            response.setDebugInfo(preparedStatement.getDebugInfo());
        } catch (XMLStreamException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            // The ConversionException keeps only the message of the XMLStreamException, so the
            // full stack trace is available only in the log entry above.
            throw new ConversionException(ex.getMessage());
        } catch (TelbeTixException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            throw ex;
        } finally {
            try {
                if (xmlEventReader != null) {
                    xmlEventReader.close();
                }
            } catch (XMLStreamException exception) {
                LOGGER.log(Level.SEVERE, exception.getMessage());
            }
        }

        return response;
    }
}
