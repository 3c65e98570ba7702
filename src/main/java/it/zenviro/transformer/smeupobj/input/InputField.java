/*
 * Describes one named field of an input panel: its current value, its message, its combo source
 * and combo values, its IO mode, group and use-as setting, its auto-enter setting and the
 * TelbetixObject it holds.
 */
package it.zenviro.transformer.smeupobj.input;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.smeupobj.TelbetixObject;

import java.io.Serializable;
import java.util.List;

public interface InputField extends Serializable {

    public String getName();

    public String getValue();

    public void setValue(String val);

    public void setName(String name);

    public void setMessage(TelbeTixMessage message);

    public TelbeTixMessage getMessage();

    public void setComboFun(String comboFun);

    public String getComboFun();

    public List<TelbetixObject> getComboValues();

    public void setComboValues(List<TelbetixObject> comboValues);

    public String getIO();

    public void setIO(String io);

    public String getGroup();

    public void setGroup(String group);

    public String getUseAs();

    public void setUseAs(String useAs);

    public TelbetixObject getTelbetixObject();
    
    public String getOldValue();
    
    public boolean isModified();
    
    boolean isDescriptionField();

    /**
     * Returns a boxed Boolean so that null can stand for not specified, and mergeForm in
     * FUNToInputPanelCheck copies auto-enter to the target field only when this is non-null.
     */
    Boolean isAutoEnter();

    void setAutoEnter(Boolean autoEnter);
}
