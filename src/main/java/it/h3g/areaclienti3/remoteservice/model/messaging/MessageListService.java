/*
 * Fetches the message list for an msisdn from an authenticated SOAP operation and turns the reply
 * into MessageItem objects. Endpoint strings come from resources, and the single request property
 * pairs the msisdn key with the request's msisdn. parseMessageList stores the request and calls
 * invoke. It accepts either a single SoapObject or a Vector whose first element holds the messages
 * and whose next two elements give the status and priority of the first parsed message.
 */
package it.h3g.areaclienti3.remoteservice.model.messaging;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class MessageListService extends AuthenticatedSoapService {
    /**
     * Assigned by parseMessageList; the two property getters dereference it, so they throw
     * NullPointerException while it is still null.
     */
    private MessageListRequest request = null;

    public MessageListService(Context context)
    {
        super(context);
    }

    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> ret = new ArrayList<String>();
        ret.add(request.getMsisdnKey());
        return ret;
    }

    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> ret = new ArrayList<Object>();
        ret.add(request.getMsisdn());
        return ret;
    }

    @Override
    public String getMethodName() {
        return context.getResources().getString(R.string.wsMessageListDetailsMethodName);
    }

    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.wsMessageListDetailsNamespace);
    }

    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.wsMessageListDetailsSoapAction);
    }

    @Override
    public String getUrl() {
        return context.getResources().getString(R.string.wsMessageListDetailsUrl);
    }
    
    /**
     * Returns a raw Vector holding only MessageItem objects; it is empty when the reply is null,
     * of another type, or lacks a Messages property.
     */
    @SuppressWarnings("unchecked")
    public Vector parseMessageList(SoapMessageBase msg) throws Exception {
        request = (MessageListRequest) msg;

        Vector<MessageItem> messages = new Vector<MessageItem>();

        Object messageObject = super.invoke();

        if(messageObject != null){
            // Example: a reply Vector of [list, "READ", "HIGH"] gives the items parsed from list,
            // with the first one's status "READ" and priority "HIGH"; elements from index 3 on are
            // ignored.
            if(messageObject instanceof Vector){
                Utils.logWarning("WSMessageList", "processResponse instance of Vector");

                for(int i=0;i<((Vector)messageObject).size();i++){
                    if(i==0) {

                        // Element 0 must be a SoapObject or null, which parseMessages skips;
                        // anything else throws ClassCastException.
                        this.parseMessages((SoapObject)((Vector)messageObject).get(i), messages);

                    } else {
                        // Status and priority go only to the first item, and only when element 0
                        // produced at least one; otherwise elements 1 and 2 are dropped.
                        if(messages.size()>0 && messages.get(0)!=null) {

                            if(i==1) {
                                // String concatenation turns the element into its text, giving
                                // "null" for a null element rather than throwing.
                                messages.get(0).setStatus("" + ((Vector)messageObject).get(i));
                            } else
                                if(i==2) {
                                    messages.get(0).setPriority("" + ((Vector)messageObject).get(i));
                                }
                        }
                    }
                }
            } else if(messageObject instanceof SoapObject){
                // A bare SoapObject reply is parsed the same way but leaves status and priority
                // null on every item.
                Utils.logWarning("WSMessageList", "processResponse instance of SoapObject");
                this.parseMessages((SoapObject)messageObject, messages);
            }
        }
        return messages;
    }

    /**
     * Appends to the caller's vector rather than returning a new one. It does nothing for a null
     * object or one without a Messages property; otherwise it loops over every property index of
     * the object itself, adding one item per index.
     */
    private void parseMessages(SoapObject messageObject, Vector<MessageItem> messages) {
        MessageItem parsedMessage;
        if(messageObject != null){
            if(!messageObject.hasProperty("Messages")) {
                Utils.logDebug("WSMessageList", "Messages property not found");
            } else {
                // Here SoapObject is an int index, separate from the type SoapObject used in the declaration and
                // cast below. Renaming the loop variable does not change which type is meant.
                for(int j=0;j<messageObject.getPropertyCount();j++){
                    parsedMessage = new MessageItem();
                    // Each property must be a SoapObject; one of another type throws
                    // ClassCastException out of parseMessageList.
                    SoapObject subElement = (SoapObject)messageObject.getProperty(j);

                    if(!subElement.hasProperty("id")) {
                        Utils.logDebug("WSMessageList", "id property not found");
                    } else {
                        parsedMessage.setId(subElement.getPropertyAsString("id"));
                        Utils.logInfo("WSMessageList", "id: " + parsedMessage.getId());
                    }
                    
                    if(!subElement.hasProperty("subject")) {
                        Utils.logDebug("WSMessageList", "subject property not found");
                    } else {
                        parsedMessage.setSubject(subElement.getPropertyAsString("subject"));
                        Utils.logInfo("WSMessageList", "subject: " + parsedMessage.getSubject());
                    }
                    
                    if(!subElement.hasProperty("sentDate")) {
                        Utils.logDebug("WSMessageList", "sentDate property not found");
                    } else {
                        parsedMessage.setSentDate(subElement.getPropertyAsString("sentDate"));
                        Utils.logInfo("WSMessageList", "sentDate: " + parsedMessage.getSentDate());
                    }
                    
                    if(!subElement.hasProperty("read")) {
                        Utils.logDebug("WSMessageList", "read property not found");
                    } else {
                        parsedMessage.setRead(subElement.getPropertyAsString("read"));
                        Utils.logInfo("WSMessageList", "read: " + parsedMessage.getRead());
                    }
                    
                    if(!subElement.hasProperty("routing")) {
                        Utils.logDebug("WSMessageList", "routing property not found");
                    } else {
                        parsedMessage.setRouting(subElement.getPropertyAsString("routing"));
                        Utils.logInfo("WSMessageList", "routing: " + parsedMessage.getRouting());
                    }
                    // The item is added even when none of the five properties was found, so the
                    // number of items equals the property count.
                    messages.add(parsedMessage);
                }
            }
        }
    }
}
