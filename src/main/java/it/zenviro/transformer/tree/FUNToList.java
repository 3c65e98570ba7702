package it.zenviro.transformer.tree;

import com.sicosoftware.util.collections.Transformer;

import it.zenviro.loocup.connector.Connection;
import it.zenviro.loocup.connector.PreparedStatement;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.util.XMLToList;

import java.util.List;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;

public class FUNToList {

    /**
     * Connessione per la comunicazione client/server
     */
    private Connection connection;

    private static final String OGGETTO_TAG_NAME = "Oggetto";

    /**
     * Convert StartElement to TelbetixObject
     */
    private class TelbetixObjectTransformer extends AbstractTelbetixTreeTransformer<TelbetixObject> {

        public TelbetixObjectTransformer() {
        }

        @Override
        public TelbetixObject transform(TelbetixObject telbetixObject) {
            return telbetixObject;
        }

    }

    public FUNToList() {
    }

    public FUNToList(Connection connection) {
        this.connection = connection;
    }

    /**
     * Connette al server comunicando la fun, ottiene una lista di Oggetto e
     * utilizza il transformer T per convertirli in una lista di T
     *
     * @param <T>
     * @param transformer
     * @param funAsString
     * @return
     * @throws XMLStreamException
     */
    public <T> List<T> transform(Transformer<StartElement, T> transformer, String funAsString) throws XMLStreamException {
        // Requires a connection from the constructor or setConnection; the no-argument constructor
        // leaves it null.
        PreparedStatement preparedStatement = getConnection().prepareStatement(funAsString);
        XMLEventReader xmlEventReader = preparedStatement.executeQuery();
        // Only elements named Oggetto reach the transformer, giving one list entry per such
        // element.
        try {
            return XMLToList.extractList(transformer, OGGETTO_TAG_NAME, xmlEventReader);
        } finally {
            xmlEventReader.close();
        }
    }

    /**
     * Connette al server
     *
     * @param funAsString
     * @return
     * @throws XMLStreamException
     */
    public List<TelbetixObject> transform(String funAsString) throws XMLStreamException {
        // Reuses the generic overload with the identity transformer, so the result is the parsed
        // objects as they are.
        return transform(new TelbetixObjectTransformer(), funAsString);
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

}
