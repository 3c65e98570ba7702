/*
 * Carries the result of an input panel request: a form, its variables, debug info, messages and an
 * update flag, all held as plain fields with no checks.
 */
package it.zenviro.transformer.table.form;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.setup.TelbetixVariables;

import java.util.LinkedList;
import java.util.List;

/**
 * Wrapper di {@link TelbetixForm} e {@link TelbetixVariables}
 *
 * @see TelbetixForm
 * @see TelbetixVariables
 */
public class InputPanelResponse {
    /**
     * The fields other than messages have no access modifier, so classes in this package can read
     * and write them without going through the setters.
     */
    boolean update = false;
    TelbetixForm form;
    TelbetixVariables variables;
    String debuginfo;
    /**
     * Starts as an empty list, so getMessages is non-null unless setMessages is given null.
     */
    private List<TelbeTixMessage> messages = new LinkedList<>();

    public String getDebugInfo() {
        return debuginfo;
    }

    public void setDebugInfo(String debuginfo) {
        this.debuginfo = debuginfo;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }

    public TelbetixVariables getVariables() {
        return variables;
    }

    public void setVariables(TelbetixVariables variables) {
        this.variables = variables;
    }

    public TelbetixForm getForm() {
        return form;
    }

    public void setForm(TelbetixForm form) {
        this.form = form;
    }

    @Override
    public String toString() {
        return "InputPanelResponse{" + "update=" + update + ", variables=" + variables + "form=" + form + '}';
    }

    public List<TelbeTixMessage> getMessages() {
        return messages;
    }

    public void setMessages(List<TelbeTixMessage> messages) {
        this.messages = messages;
    }

}
