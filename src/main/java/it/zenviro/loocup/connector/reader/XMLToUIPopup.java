/*
 * turns a UIPopup element into a UIPopup whose root TelbetixTreeNode, with children not hidden, is
 * filled by XMLToTelbetixTreeNode.complete from the events after the start tag.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.tree.TelbetixTreeNode;
import it.zenviro.transformer.tree.XMLToTelbetixTreeNode;

import java.io.Serializable;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class XMLToUIPopup implements Serializable {

    private static final long serialVersionUID = 1L;
	private static final String UIPOPUP_TAG_NAME = "UIPopup";

	static public UIPopup transform(XMLEventReader reader) throws XMLStreamException {
		UIPopup p = new UIPopup();
		TelbetixTreeNode rootNode = new TelbetixTreeNode();
		rootNode.setHidingChildren(false);
		// consumes the next event, expected to be the UIPopup start tag; if it is not a start
		// element nothing more is read and the popup keeps the bare root node.
		XMLEvent e = reader.nextEvent();
        if(e.isStartElement()){
        	XMLToTelbetixTreeNode.complete(rootNode, e.asStartElement(), reader, UIPOPUP_TAG_NAME);
        }
		p.setTelbetixTreeNode(rootNode);
		return p;
	}
	
}
