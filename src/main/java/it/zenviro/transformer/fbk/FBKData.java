/*
 * Serializable holder for a feedback result: messages, setup and variables live in fields, while
 * the popup and fun accessors do nothing and their getters return null. FUNToFBK creates it and
 * fills it through setMessages and setSetup.
 */
package it.zenviro.transformer.fbk;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

public class FBKData implements TelbetixDataStructure{
    private static final long serialVersionUID = 1L;
    /**
     * Holds the list reference exactly as given, so later changes to the caller's list show
     * through here.
     */
    private List<TelbeTixMessage> messages;
    /**
     * FUNToFBK fills the messages and the setup, so variables stay null unless set by other code.
     */
    private Setup setup;
    private TelbetixVariables variables;
   @Override
   public Setup getSetup() {
        return setup;
    }

    @Override
    public void setSetup(Setup setup) {
        this.setup = setup;
    }
    
    /**
     * @return the messages
     */
    @Override
    public List<TelbeTixMessage> getMessages() {
        return messages;
    }

    /**
     * @param messages the messages to set
     */
    public void setMessages(List<TelbeTixMessage> messages) {
        this.messages = messages;
    }
    @Override
    public TelbetixVariables getVariables() {
        return variables;
    }

    @Override
    public void setVariables(TelbetixVariables variables) {
        this.variables = variables;
    }
    /**
     * There is no popup field: any value passed to the setter is discarded and the getter always
     * returns null.
     */
    @Override
    public UIPopup getUIPopup() {
        return null;
    }
    @Override
    public void setUIPopup(UIPopup uiPopup) {
    } 
    /**
     * Fun is dropped the same way, so the request text cannot be recovered from this object.
     */
    @Override
    public void setFun(String fun) {
    }
    @Override
    public String getFun() {
        return null;
    }
}
