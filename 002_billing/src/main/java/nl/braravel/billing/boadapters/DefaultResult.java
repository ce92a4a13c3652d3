/*
 * Collects text messages and an ok flag for one operation, and can copy the messages onto a
 * DataObject. The ok flag starts false, and getAllMessages reuses a cached array that both
 * addMessage methods invalidate.
 */
package nl.braravel.billing.boadapters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

import nl.quarara.esp.dataobject.DataObject;
import nl.quarara.esp.uiobjects.Message;

public class DefaultResult implements Serializable
{
    private static final long serialVersionUID = -6842682034285089291L;

    private boolean ok = false;

    private ArrayList messages = new ArrayList(0);

    /**
     * Cache for getAllMessages. addMessage sets it to an empty array so its length no longer
     * matches and the next call allocates a new one.
     */
    private String[] tmpMessages = null;

    public void addMessage(String message)
    {
        // Null messages are dropped.
        if(message != null) {
            messages.add(message);
            tmpMessages = new String[0];
        }
    }

    public void addMessage(Collection messages)
    {
        // Unlike the single-message form, null elements are added as they are.
        this.messages.addAll(messages);
        tmpMessages = new String[0];
    }

    public String getFirstMessage()
    {
        if(messages.size() > 0) {
            return (String)messages.get(0);
        }
        return "";
    }

    /**
     * When the cached array has the right size, toArray fills and returns that same instance, so
     * repeated calls share one array until the next addMessage.
     */
    public String[] getAllMessages()
    {
        if(tmpMessages == null || tmpMessages.length != messages.size())
            tmpMessages = new String[messages.size()];

        return messages == null ? new String[0] : (String[])messages.toArray(tmpMessages);
    }

    public Collection getMessagesCollection()
    {
        // Returns the live list, not a copy.
        return this.messages;
    }

    public boolean areThereMessages()
    {
        return messages.size() > 0;
    }

    public boolean isOk()
    {
        return ok;
    }

    public boolean isNOTOk()
    {
        return ok == false;
    }

    public void setOk(boolean b)
    {
        ok = b;
    }

    public void setOk()
    {
        ok = true;
    }

    public void setNotOk()
    {
        ok = false;
    }

    /**
     * Every message becomes a Message of type "error", whatever the result's ok flag.
     */
    public static void addMessagesToDataObject(final DataObject object, final DefaultResult result)
    {
        for(int i = 0; i < result.getAllMessages().length; i++)
        {
            Message message = new Message(result.getAllMessages()[i]);
            message.setType("error");
            object.addUIObject(message);
        }
    }
}
