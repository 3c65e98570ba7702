/*
 * Fills a tree node by sending its fun string over the connection and parsing the XML reply. The
 * reply stream is wrapped in a chain of readers, each collecting its own part (setup, variables,
 * UI popup, messages) as events pass through, while the outermost reader feeds the tree builder.
 * Both entry points build a root with visible children and fill it. A connection must be set
 * before any call.
 */
package it.zenviro.transformer.tree;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.PreparedStatement;
import it.zenviro.loocup.connector.TelbeTixException;
import it.zenviro.loocup.connector.reader.MessageEventReader;
import it.zenviro.loocup.connector.reader.SetupEventReader;
import it.zenviro.loocup.connector.reader.UIPopupEventReader;
import it.zenviro.loocup.connector.reader.VariablesEventReader;
import it.zenviro.transformer.ConversionException;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;

public class FUNToTelbetixTreeNode {

    private Connection connection;

    private static final Logger LOGGER = Logger.getLogger(FUNToTelbetixTreeNode.class.getName());

    /**
     * Returns the filled root itself; transformToNodeList returns a copy of its children instead.
     */
    public TelbetixTreeNode transform(String funAsString) {
        TelbetixTreeNode rootNode = new TelbetixTreeNode();
        rootNode.setHidingChildren(false);
        rootNode.setFun(funAsString);
        complete(rootNode);
        return rootNode;
    }

    public List<TelbetixTreeNode> transformToNodeList(String funAsString) {
        TelbetixTreeNode rootNode = new TelbetixTreeNode();
        rootNode.setHidingChildren(false);
        rootNode.setFun(funAsString);
        complete(rootNode);
        return rootNode.getChildren();
    }

    /**
     * @return the connection
     */
    public Connection getConnection() {
        return connection;
    }

    /**
     * @param connection the connection to set
     */
    public void setConnection(Connection connection) {
        this.connection = connection;
    }

    public void complete(TelbetixTreeNode treeNode) {

        PreparedStatement preparedStatement = getConnection().prepareStatement(treeNode.getFun());

        // Clearing first makes a repeated call replace the children rather than append to them.
        treeNode.removeAllChildren();
        MessageEventReader messageEventReader = null;
        try {
            // Each reader wraps the previous one, so the tree builder reads from the outermost.
            XMLEventReader xmlEventReader = preparedStatement.executeQuery();
            SetupEventReader setupXMLEventReader = new SetupEventReader(xmlEventReader);
            VariablesEventReader varXMLEventReader = new VariablesEventReader(setupXMLEventReader);
            UIPopupEventReader popupEventReader = new UIPopupEventReader(varXMLEventReader);
            messageEventReader = new MessageEventReader(popupEventReader);
            XMLToTelbetixTreeNode.complete(treeNode, null, messageEventReader);
            // The collected parts are read only after the tree has been built and the message
            // reader flushed.
            messageEventReader.flush();
            treeNode.setChildrenRetrieved(true);
            treeNode.setMessages(messageEventReader.getMessages());
            treeNode.setSetup(setupXMLEventReader.getSetup());
            treeNode.setDebugInfo(preparedStatement.getDebugInfo());
            treeNode.setVariables(varXMLEventReader.getSetupVariables());
            treeNode.setUIPopup(popupEventReader.getUIPopup());
        } catch (XMLStreamException ex) {
            // Both failure kinds are logged and rethrown as an unchecked ConversionException
            // carrying only the message.
            LOGGER.log(Level.SEVERE, null, ex);
            throw new ConversionException(ex.getMessage());
        } catch (TelbeTixException ex) {
            LOGGER.log(Level.SEVERE, null, ex);
            throw new ConversionException(ex.getMessage());
        } finally {
            try {
                // Still null if executeQuery or a reader constructor failed, so there is nothing
                // to close.
                if (messageEventReader != null) {
                    messageEventReader.close();
                }
            } catch (XMLStreamException exception) {
                // A close failure is only logged, so it does not replace an exception already in
                // flight.
                LOGGER.log(Level.SEVERE, exception.getMessage());
            }
        }
    }
}
