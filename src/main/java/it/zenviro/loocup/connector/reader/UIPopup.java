/*
 * serializable holder for the tree node read from a UIPopup element; it counts as empty unless the
 * node exists and has at least one child.
 */
package it.zenviro.loocup.connector.reader;

import it.zenviro.transformer.tree.TelbetixTreeNode;

import java.io.Serializable;

public class UIPopup implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
    private TelbetixTreeNode telbetixTreeNode;

	public TelbetixTreeNode getTelbetixTreeNode() {
		return telbetixTreeNode;
	}
	
	public void setTelbetixTreeNode(TelbetixTreeNode telbetixTreeNode) {
		this.telbetixTreeNode = telbetixTreeNode;
	}
	
	public boolean isEmpty() {
		if(telbetixTreeNode != null && telbetixTreeNode.getChildren() != null && !telbetixTreeNode.getChildren().isEmpty() )
			return false;
		return true;
	}
	
}
