/*
 * Turns a stream of Oggetto elements into a tree of nodes. At the top of a reply, indicated by a
 * null start element, the service and column definitions are read first and stored on the parent.
 * The nested walk is then handed to XMLToTelbetixNestedNode with a callback that appends a new
 * node to its parent. Each new node copies the parent's service and columns and gets a row built
 * from them.
 */
package it.zenviro.transformer.tree;

import it.zenviro.transformer.Service;
import it.zenviro.transformer.XMLToService;
import it.zenviro.transformer.smeupobj.XMLToTelbetixObject;
import it.zenviro.transformer.table.Column;
import it.zenviro.transformer.table.TelbetixTableUtils;
import it.zenviro.transformer.util.XMLToTelbetixNestedNode;

import java.util.Map;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class XMLToTelbetixTreeNode {

    private static final String NODE_TAG_NAME = "Oggetto";

    static final class TelbetixTreeNodeTransformer {

        /**
         * Called once per Oggetto element: the parent becomes able to hold children and shows
         * them, then gets the new node appended.
         */
        public static TelbetixTreeNode transform(StartElement startElement, TelbetixTreeNode parent) {
            // New nodes start with allowsChildren false, and DefaultMutableTreeNode.add throws on
            // such a parent, so this must run before the add.
            parent.setAllowsChildren(true);
            parent.setChildrenRetrieved(true);
            parent.setHidingChildren(false);

            //create the new node to be returned
            TelbetixTreeNode telbetixTreeNode = createTelbetixTreeNode(parent.getService(), parent.getColumnsMap(), startElement);

            parent.add(telbetixTreeNode);
            // The row is built from the service and columns the node just copied from its parent.
            telbetixTreeNode.setRow(TelbetixTableUtils.toRow(telbetixTreeNode.getService(), telbetixTreeNode.getColumns(), startElement));
            return telbetixTreeNode;
        }

        static TelbetixTreeNode createTelbetixTreeNode(Service service, Map<String, Column> columnsMap, StartElement startElement) {
            TelbetixTreeNode node = new TelbetixTreeNode();
            node.setUserObject(new XMLToTelbetixObject().transform(startElement));
            node.setAllowsChildren(false);
            node.setChildrenRetrieved(true);
            node.setHidingChildren(false);
            node.setService(service);
            // Entries are copied into the node's own map; the Column objects themselves are
            // shared.
            node.getColumnsMap().putAll(columnsMap);
            return node;
        }

    }

    /**
     * Recursively places children into the parent node iterating the xmlEventReader
     *
     * @param parentNode
     * @param startElement the start element
     * @param xmlEventReader
     * @return
     * @throws XMLStreamException
     */
    public static XMLEvent complete(TelbetixTreeNode parentNode, StartElement startElement, XMLEventReader xmlEventReader) throws XMLStreamException {
        return complete(parentNode, startElement, xmlEventReader, null);
    }

    public static XMLEvent complete(TelbetixTreeNode parentNode, StartElement startElement, XMLEventReader xmlEventReader, String stopIfElement) throws XMLStreamException {

        // Service comes before columns in the stream, so this reading order matters.
        if (startElement == null) {
            // read service
            parentNode.setService(XMLToService.extractService(xmlEventReader));

            // read columns
            parentNode.getColumnsMap().putAll(TelbetixTableUtils.extractColumns(xmlEventReader, NODE_TAG_NAME));
        }

        // The three-argument overload passes a null stopIfElement to this walk.
        XMLEvent event = XMLToTelbetixNestedNode.complete(xmlEventReader, startElement, TelbetixTreeNodeTransformer::transform, parentNode, NODE_TAG_NAME, stopIfElement);
        if (parentNode != null) {
            // Marked retrieved even when no Oggetto element followed, so an empty reply counts as
            // loaded.
            parentNode.setChildrenRetrieved(true);
        }
        return event;
    }

}
