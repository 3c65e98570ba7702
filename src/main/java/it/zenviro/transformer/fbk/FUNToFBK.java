package it.zenviro.transformer.fbk;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.PreparedStatement;
import it.zenviro.loocup.connector.TelbeTixException;
import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.transformer.ConversionException;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

/**
 * This converter takes in input a FUN and produces a FBK.
 */
public class FUNToFBK {

    private Connection connection;
    private static final Logger LOGGER = Logger.getLogger(FUNToFBK.class.getName());

    public FUNToFBK() {

    }

    public FUNToFBK(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    /**
     * Converts a FUN into a FBK.
     */
    public FBKData transform(String funAsString) {
        // A connection must be set first, through the constructor or setConnection.
        FBKData fbk = new FBKData();

        LOGGER.log(Level.FINEST, "Transforming fun: {0}", funAsString);
        //Get the telbetix XMLEventReader
        PreparedStatement preparedStatement = getConnection().prepareStatement(funAsString);
        SetupEventReader setupEventReader=null;
        try {
            XMLEventReader xmlEventReader = preparedStatement.executeQuery();
            setupEventReader = new SetupEventReader(xmlEventReader);
            // The message reader wraps the setup reader, so every event read through it also
            // passes through the setup reader.
            MessageEventReader messageEventReader = new MessageEventReader(setupEventReader);
            //Read the whole stream to allow all the reader to extract informations
            // (SetupEventReader etc.)
            readAll(messageEventReader);
            //Set the messages
            fbk.setMessages(messageEventReader.getMessages());
            fbk.setSetup(setupEventReader.getSetup());
        } catch (XMLStreamException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            // XMLStreamException is rethrown as ConversionException carrying only its message.
            // TelbeTixException is logged and rethrown unchanged.
            throw new ConversionException(ex.getMessage());
        } catch (TelbeTixException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            throw ex;
        } finally {
            try {
                // Null when executeQuery or a reader constructor threw first. A close failure is
                // only logged, so it cannot replace an exception already thrown.
                if (setupEventReader!=null){
                    setupEventReader.close();
                }
            } catch (XMLStreamException exception) {
                LOGGER.log(Level.SEVERE, exception.getMessage());
            }
        }
        return fbk;
    }

    /**
     * Drains the stream. The wrapping readers collect data only as events pass through them, so
     * the messages are complete only after this.
     */
    private static void readAll(XMLEventReader telbetixXMLEventReader) throws XMLStreamException {
        while (telbetixXMLEventReader.hasNext()) {
            telbetixXMLEventReader.nextEvent();
        }
    }
}
