/*
 * Runs a fun command and parses its XML reply into an update response for an input panel. Unlike
 * the init and setup transformers, this one does not build the response object. It comes from
 * XMLToInputPanelUpdate, and this class only adds the statement's debug info to it.
 * FUNToInputPanelCheck uses the same parser on a table's debug info to pick up step values that
 * override the form.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.PreparedStatement;
import it.zenviro.loocup.connector.TelbeTixException;
import it.zenviro.transformer.ConversionException;
import it.zenviro.transformer.table.form.InputPanelResponse;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class FUNToInputPanelUpdate {

    private Connection connection;
    private static final Logger LOGGER = Logger.getLogger(FUNToInputPanelUpdate.class.getName());

    public FUNToInputPanelUpdate() {
    }

    public FUNToInputPanelUpdate(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public InputPanelResponse transform(String funAsString) {
        // This starts as null, but every path either assigns it from the parser or throws. A null
        // from the parser would fail at setDebugInfo, so the final return never yields null.
        InputPanelResponse response = null;

        LOGGER.log(Level.FINEST, "Transforming fun: {0}", funAsString);

        PreparedStatement preparedStatement = getConnection().
                prepareStatement(funAsString);
        XMLEventReader xmlEventReader = null;
        try {
            xmlEventReader = preparedStatement.executeQuery();
            response = XMLToInputPanelUpdate.toInputPanelResponse(xmlEventReader);
            response.setDebugInfo(preparedStatement.getDebugInfo());
        } catch (XMLStreamException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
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
