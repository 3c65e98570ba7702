/*
 * Extends the common result contract with the HTML-specific parts: debug info, a messages setter,
 * and a data string with two flags telling whether it holds a link URL or document content.
 */
package it.zenviro.transformer.htm;

import it.zenviro.loocup.connector.reader.TelbeTixMessage;
import it.zenviro.transformer.TelbetixDataStructure;

import java.util.List;

public interface TelbetixHtm extends TelbetixDataStructure{    
    public String getDebugInfo();
    public void setDebugInfo(String debugInfo);
    
    public void setMessages(List<TelbeTixMessage> messages);
    public void setData(String data);
    public String getData();
    public void setLink(boolean isLink);
    public boolean isLink();
    public void setDocument(boolean isDocument);
    public boolean isDocument();
}
