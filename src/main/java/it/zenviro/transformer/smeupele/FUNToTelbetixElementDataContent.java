/*
 * Runs a command string as a query and builds a TelbetixElementData from the XML it returns. The
 * raw event reader is wrapped in turn by setup, variables and message readers, and the outermost
 * one is passed to XMLToTelbetixElementData, which reads it to the end. Afterwards the wrappers
 * are asked for the messages, setup and variables they hold, and the statement for its debug info.
 * The connection can also be set after construction, but it must be present before transform runs.
 */
package it.zenviro.transformer.smeupele;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.PreparedStatement;
import it.zenviro.loocup.connector.TelbeTixException;
import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.loocup.connector.reader.VariablesEventReader;
import it.zenviro.transformer.ConversionException;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class FUNToTelbetixElementDataContent {

    /**
     * Class.toString() prefixes "class " to the name, so this logger's name differs from the plain
     * getName() form used elsewhere.
     */
    private final static Logger LOGGER = Logger.getLogger(FUNToTelbetixElementDataContent.class.toString());
    private Connection connection;

    public FUNToTelbetixElementDataContent() {
    }

    public FUNToTelbetixElementDataContent(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public TelbetixElementData transform(String funAsString) {
        TelbetixElementData telbetixElementData = null;

        LOGGER.log(Level.FINEST, "Transforming fun: {0}", funAsString);

        // Preparing sits outside the try, so anything it throws bypasses the logging in the catch
        // blocks below.
        final PreparedStatement preparedStatement = getConnection().prepareStatement(funAsString);
        MessageEventReader messageEventReader = null;

        try {
            final XMLEventReader xmlEventReader = preparedStatement.executeQuery();
            final SetupEventReader setupXMLEventReader = new SetupEventReader(xmlEventReader);
            final VariablesEventReader varXMLEventReader = new VariablesEventReader(setupXMLEventReader);
            messageEventReader = new MessageEventReader(varXMLEventReader);
            telbetixElementData = XMLToTelbetixElementData.toTelbetixElementData(messageEventReader);
            // The wrapper readers are queried only after the parse has consumed the whole stream
            // and the message reader has been flushed.
            messageEventReader.flush();
            telbetixElementData.setMessages(messageEventReader.getMessages());
            telbetixElementData.setSetup(setupXMLEventReader.getSetup());
            telbetixElementData.setVariables(varXMLEventReader.getSetupVariables());
            telbetixElementData.setDebugInfo(preparedStatement.getDebugInfo());
        } catch (XMLStreamException ex) {
            // Only the message is carried into ConversionException, so the original stack trace
            // survives only in this log record.
            LOGGER.log(Level.SEVERE, null, ex);
            throw new ConversionException(ex.getMessage());
        } catch (TelbeTixException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            throw ex;
        } finally {
            try {
                // messageEventReader stays null if executeQuery or a wrapper constructor failed,
                // in which case nothing is closed here.
                if (messageEventReader != null) {
                    messageEventReader.close();
                }
            } catch (XMLStreamException exception) {
                // A close failure is only logged, so it never replaces the returned data or an
                // exception already propagating.
                LOGGER.log(Level.SEVERE, exception.getMessage());
            }
        }

        // Non-null on normal completion, since toTelbetixElementData always returns a new holder.
        return telbetixElementData;
    }
}
