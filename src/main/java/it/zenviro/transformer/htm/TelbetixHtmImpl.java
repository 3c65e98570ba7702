package it.zenviro.transformer.htm;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.util.List;

/**
 * Default implementation of TelbetixHtm.
 */
public class TelbetixHtmImpl implements TelbetixHtm {
    /**
     * Plain bean with no checks. Both flags default to false and data defaults to null. Lists and
     * strings are stored as given, with no copy.
     */
    private static final long serialVersionUID = 1L;
    private String debugInfo;
    private List<TelbeTixMessage> messages;
    private Setup setup;
    private TelbetixVariables variables;
    private String data;
    private boolean link;
    private boolean document;

    @Override
    public TelbetixVariables getVariables() {
        return variables;
    }

    @Override
    public void setVariables(TelbetixVariables variables) {
        this.variables = variables;
    }

    /**
     * @return the setup
     */
    @Override
    public Setup getSetup() {
        return setup;
    }

    /**
     * @param setup the setup to set
     */
    @Override
    public void setSetup(Setup setup) {
        this.setup = setup;
    }
    
    /**
     * @return the debugInfo
     */
    @Override
    public String getDebugInfo() {
        return debugInfo;
    }

    /**
     * @param debugInfo the debugInfo to set
     */
    @Override
    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }
    /**
     * @param messages the messages to set
     */
    @Override
    public void setMessages(List<TelbeTixMessage> messages) {
        this.messages = messages;
    }

    @Override
    public List<TelbeTixMessage> getMessages() {
        return messages;
    }

    /**
     * @param data the data to set
     */
    @Override
    public void setData(String data) {
        this.data = data;
    }

    /**
     * @return the data
     */
    @Override
    public String getData() {
        return data;
    }

    /**
     * @return the isLink
     */
    @Override
    public boolean isLink() {
        return link;
    }

    /**
     * @param isLink the isLink to set
     */
    @Override
    public void setLink(boolean isLink) {
        this.link = isLink;
    }

    /**
     * @return the isDocument
     */
    @Override
    public boolean isDocument() {
        return document;
    }

    /**
     * @param isDocument the isDocument to set
     */
    @Override
    public void setDocument(boolean isDocument) {
        this.document = isDocument;
    }
    /**
     * Popup and fun are not stored: the setters discard the value and the getters return null.
     */
    @Override
    public UIPopup getUIPopup() {
        return null;
    }
    @Override
    public void setUIPopup(UIPopup uiPopup) {
    }  
    @Override
    public void setFun(String fun) {
    }
    @Override
    public String getFun() {
        return null;
    }
}
