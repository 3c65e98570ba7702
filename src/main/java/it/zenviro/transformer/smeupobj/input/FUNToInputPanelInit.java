/*
 * Runs a fun command over the connection and turns its XML reply into the initial form of an input
 * panel. transform prepares the statement, executes it to get an XML event reader, hands that
 * reader to XMLToInputPanelInit for parsing, and wraps the parsed form together with the
 * statement's debug info in an InputPanelResponse. A connection must be set, through the
 * constructor or setConnection, before transform is called.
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

public class FUNToInputPanelInit {

    private Connection connection;
    private static final Logger LOGGER = Logger.getLogger(FUNToInputPanelInit.class.getName());

    public FUNToInputPanelInit() {
    }

    public FUNToInputPanelInit(Connection connection) {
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

        // This runs outside the try, so a failure while preparing the statement is neither logged
        // nor wrapped here, and a null connection fails at this call.
        PreparedStatement preparedStatement = getConnection().
                prepareStatement(funAsString);
        XMLEventReader xmlEventReader = null;
        try {
            xmlEventReader = preparedStatement.executeQuery();
            telbetixForm = XMLToInputPanelInit.toTelbetixForm(xmlEventReader);
            response.setForm(telbetixForm);
            response.setDebugInfo(preparedStatement.getDebugInfo());
        } catch (XMLStreamException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            throw new ConversionException(ex.getMessage());
        } catch (TelbeTixException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            throw ex;
        } finally {
            // A failure to close the reader is only logged, so it never replaces the response or
            // an exception already thrown from the try.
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
