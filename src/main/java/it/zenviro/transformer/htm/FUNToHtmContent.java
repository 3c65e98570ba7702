/*
 * Runs a FUN request over a Connection and turns the XML reply into a TelbetixHtm. The reply
 * stream is wrapped in a chain of setup, variables and message readers, and XMLToTelbetixHtm
 * parses the content through the outermost one. After parsing, the rest of the stream is drained
 * so the wrapping readers can gather their parts, and their results are copied into the returned
 * object. A connection must be set before transform is called.
 */
package it.zenviro.transformer.htm;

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

public class FUNToHtmContent {
     private Connection connection;
    private static final Logger LOGGER = Logger.getLogger(FUNToHtmContent.class.getName());
    
    public FUNToHtmContent(){
        
    }
    public FUNToHtmContent(Connection connection){
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    /**
     * Converts a FUN into a TelbetixHtm.
     */
    public TelbetixHtm transform(String funAsString) {
        TelbetixHtm telbetixHtm = null;

        LOGGER.log(Level.FINEST, "Transforming fun: {0}", funAsString);
        //Get the telbetix XMLEventReader
        PreparedStatement preparedStatement = getConnection().prepareStatement(funAsString);
        // Declared outside the try so the finally block can close it; it stays null if
        // executeQuery or a reader constructor throws.
        MessageEventReader messageEventReader=null;
        try {
            XMLEventReader xmlEventReader = preparedStatement.executeQuery();
            // Order matters: the message reader is outermost and pulls events through the
            // variables and setup readers, so each event read from it passes through all three.
            SetupEventReader setupXMLEventReader = new SetupEventReader(xmlEventReader);
            VariablesEventReader varXMLEventReader = new VariablesEventReader(setupXMLEventReader);
            messageEventReader = new MessageEventReader(varXMLEventReader);
            // Parsing can stop at the end of a Contenuto element with events still unread; the
            // flush that follows consumes them so setup, variables and messages are complete.
            telbetixHtm = XMLToTelbetixHtm.toTelbetixHtm(messageEventReader);
            //Read the whole stream to allow all the reader to extract informations
            // (SetupEventReader etc.)
            messageEventReader.flush();
            //Set the messages read with reader
            telbetixHtm.setMessages(messageEventReader.getMessages());
            //Set the Setup
            telbetixHtm.setSetup(setupXMLEventReader.getSetup());
            // set the variables
            telbetixHtm.setVariables(varXMLEventReader.getSetupVariables());
            // Debug info comes from the statement rather than the stream, so it is set whatever
            // the reply contains.
            telbetixHtm.setDebugInfo(preparedStatement.getDebugInfo());
        } catch (XMLStreamException ex) {
            // ConversionException keeps only the message, so this SEVERE entry is the only place
            // the original stack trace is recorded.
            LOGGER.log(Level.SEVERE, null, ex);
            // XMLStreamException becomes ConversionException carrying only its message.
            // TelbeTixException is logged and rethrown as is.
            throw new ConversionException(ex.getMessage());
        } catch (TelbeTixException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            throw ex;
        } finally {
            try {
                // Only the outermost reader is closed; a failure while closing is logged and not
                // rethrown, so it cannot replace an exception from the try block.
                if (messageEventReader!=null){
                    messageEventReader.close();
                }
            } catch (XMLStreamException exception) {
                LOGGER.log(Level.SEVERE, exception.getMessage());
            }
        }
        return telbetixHtm;
    }

}
