package it.zenviro.transformer.tree;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.Service;
import it.zenviro.transformer.TelbetixDataStructure;
import it.zenviro.transformer.smeupobj.TelbetixObject;
import it.zenviro.transformer.table.Column;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * An extension to the DefaultMutableTreeNode which takes into account hiding children nodes when reading
 */
public class TelbetixTreeNode extends DefaultMutableTreeNode implements TelbetixDataStructure {

    private static final long serialVersionUID = 1L;
    /**
     * Defaults to hiding, so a new node reports itself a leaf until hiding is turned off.
     */
    private boolean hidingChildren = true;
    private boolean cacheChildren = true;
    private boolean childrenRetrieved;
    private String childrenAsFun;
    private String debugInfo;
    private List<TelbeTixMessage> messages;
    private Setup setup;
    private TelbetixVariables variables;
    private UIPopup uiPopup;
    private Service service;

    //row is used if node is part of a tree parsed as flat table 
    private Map<String, TelbetixObject> row;
    //columnsMap is used if node is part of a tree parsed as flat table 
    private Map<String, Column> columnsMap;

    public TelbetixTreeNode() {
    }

    public TelbetixTreeNode(TelbetixObject userObject) {
        super(userObject);
    }

    public TelbetixTreeNode(TelbetixObject userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public List<TelbetixTreeNode> getChildren() {
        // Returns a fresh list; adding to or removing from it does not change this node's
        // children. The raw cast holds for the raw children() of Java 8 and the typed one after it.
        return (List) Collections.list(children());
    }

    @Override
    public String getFun() {
        return childrenAsFun;
    }

    /**
     * This method overrides DefaultMutableTreeNode.getUserObject() and corrects the original return
     * type of Object into an TelbetixObject
     *
     * @return
     */
    @Override
    public TelbetixObject getUserObject() {
        // Throws ClassCastException if a user object of another type was set through
        // setUserObject.
        return (TelbetixObject) super.getUserObject();
    }

    public boolean isCacheChildren() {
        return cacheChildren;
    }

    public boolean isChildrenRetrieved() {
        return childrenRetrieved;
    }

    public boolean isHidingChildren() {
        return hidingChildren;
    }

    //TODO this table manipulation methods maybe should be moved to a utility class (copied from TelbetixTable)
    public Collection<Column> getColumns() {
        // Read-only view over the columns map, so later additions to the map show up here.
        return Collections.unmodifiableCollection(getColumnsMap().values());
    }

    @Override
    public boolean isLeaf() {
        // A hiding node is always a leaf, even with children attached; a visible node is a leaf
        // only when it has no children.
        if (!isHidingChildren()) {
            if (!super.isLeaf()) {
                return false;
            }
        }
        return true;
    }

    public void setCacheChildren(boolean cacheChildren) {
        this.cacheChildren = cacheChildren;
    }

    @Override
    public void setFun(String childrenAsFun) {
        this.childrenAsFun = childrenAsFun;
    }

    public void setChildrenRetrieved(boolean childrenRetrieved) {
        this.childrenRetrieved = childrenRetrieved;
    }

    public void setHidingChildren(boolean hidingChildren) {
        if (this.hidingChildren != hidingChildren) {
            this.hidingChildren = hidingChildren;
        }
    }

    public void toggleVisibility() {
        setHidingChildren(!isHidingChildren());
    }

    @Override
    public String toString() {
        String v;
        // Falls back to the default text when no user object is set.
        if (getUserObject() == null) {
            v = super.toString();
        } else {
            v = getUserObject().toString();
        }

        return v;
    }

    public String getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

    @Override
    public List<TelbeTixMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<TelbeTixMessage> messages) {
        this.messages = messages;
    }

    @Override
    public void setSetup(Setup setup) {
        this.setup = setup;
    }

    @Override
    public Setup getSetup() {
        return setup;
    }

    @Override
    public TelbetixVariables getVariables() {
        return variables;
    }

    @Override
    public void setVariables(TelbetixVariables s) {
        variables = s;
    }

    @Override
    public UIPopup getUIPopup() {
        return uiPopup;
    }

    @Override
    public void setUIPopup(UIPopup p) {
        uiPopup = p;
    }

    public Map<String, TelbetixObject> getRow() {
        // Created on first access so callers can add to it directly; LinkedHashMap keeps insertion
        // order.
        if (row == null) {
            row = new LinkedHashMap<>();
        }
        return row;
    }

    public void setRow(Map<String, TelbetixObject> row) {
        this.row = row;
    }

    public Map<String, Column> getColumnsMap() {
        // Created on first access; insertion order gives the column order.
        if (columnsMap == null) {
            columnsMap = new LinkedHashMap<>();
        }
        return columnsMap;
    }

    public Service getService() {
        return service;
    }

    public void setService(Service service) {
        this.service = service;
    }

}
