/*
 * Holds the outcome of one command: the parsed element together with the messages, setup,
 * variables, popup, command text and debug info that go with it. Every field is set and read
 * through plain accessors with no checks, so any of them may be null.
 * FUNToTelbetixElementDataContent fills element, messages, setup, variables and debug info, and
 * leaves the command text and popup unset.
 */
package it.zenviro.transformer.smeupele;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;
import it.zenviro.transformer.TelbetixDataStructure;

import java.io.Serializable;
import java.util.List;

public class TelbetixElementData implements Serializable, TelbetixDataStructure {

    private static final long serialVersionUID = 1L;

    private TelbetixElement element;
    private List<TelbeTixMessage> messages;
    private TelbetixVariables variables;
    private Setup setup;
    private String debugInfo;
    /**
     * Backs getFun and setFun from TelbetixDataStructure; the field name differs from the accessor
     * name.
     */
    private String elementAsFun;
    /**
     * Exposed through getUIPopup and setUIPopup; nothing in this class fills it.
     */
    private UIPopup uiPopup;

    public TelbetixElement getElement() {
        return element;
    }

    public void setElement(TelbetixElement element) {
        this.element = element;
    }

    @Override
    public List<TelbeTixMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<TelbeTixMessage> messages) {
        this.messages = messages;
    }

    @Override
    public String getFun() {
        return elementAsFun;
    }

    @Override
	public void setFun(String fun) {
        this.elementAsFun = fun;
    }

    @Override
	public Setup getSetup() {
        return setup;
    }

    @Override
	public void setSetup(Setup setup) {
        this.setup = setup;
    }

    @Override
	public TelbetixVariables getVariables() {
        return variables;
    }

    @Override
	public void setVariables(TelbetixVariables variables) {
        this.variables = variables;
    }

    @Override
	public UIPopup getUIPopup() {
        return uiPopup;
    }

    @Override
	public void setUIPopup(UIPopup uiPopup) {
        this.uiPopup = uiPopup;
    }

    /**
     * Debug info is not part of TelbetixDataStructure, so callers need this concrete type.
     */
    public String getDebugInfo() {
        return debugInfo;
    }

    public void setDebugInfo(String debugInfo) {
        this.debugInfo = debugInfo;
    }

}
