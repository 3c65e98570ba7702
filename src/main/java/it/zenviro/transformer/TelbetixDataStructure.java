/*
 * Common serializable contract for results built from a FUN reply: a message list plus setup,
 * variables, popup and fun accessors, which each implementing class may store or ignore.
 */
package it.zenviro.transformer;

import it.zenviro.loocup.connector.reader.Setup;
import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.loocup.connector.reader.UIPopup;
import it.zenviro.setup.TelbetixVariables;

import java.io.Serializable;
import java.util.List;

public interface TelbetixDataStructure extends Serializable {
    /**
     * Only a getter is declared here; FBKData and TelbetixHtm each add their own setMessages.
     */
    public List<TelbeTixMessage> getMessages();
    public void setFun(String fun);
    public String getFun();
   public Setup getSetup();
   public void setSetup(Setup setup);
   public TelbetixVariables getVariables();
   public void setVariables(TelbetixVariables variables);
   public UIPopup getUIPopup();
   public void setUIPopup(UIPopup uiPopup);
}
