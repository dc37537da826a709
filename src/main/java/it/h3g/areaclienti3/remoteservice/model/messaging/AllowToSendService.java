/*
 * Asks an authenticated SOAP operation whether a message may be sent for an msisdn and returns the
 * answer as an AllowToSendResponse. The method name and SOAP action have their own resources,
 * while the namespace and URL reuse the message list resources that MessageListService also reads.
 * parseAllowToSend saves its message as the request whose msisdn fills the single property, calls
 * invoke, and reads either a primitive reply or a vector reply.
 */
package it.h3g.areaclienti3.remoteservice.model.messaging;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapPrimitive;

public class AllowToSendService  extends AuthenticatedSoapService {
    /**
     * Assigned by parseAllowToSend; the property getters dereference it.
     */
    private AllowToSendRequest request = null;

    public AllowToSendService(Context context)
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
        return context.getResources().getString(R.string.wsAllowToSendMessageMethodName);
    }

    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.wsMessageListDetailsNamespace);
    }

    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.wsAllowToSendMessageSoapAction);
    }

    @Override
    public String getUrl() {
        return context.getResources().getString(R.string.wsMessageListDetailsUrl);
    }

    /**
     * For a single SoapPrimitive reply, the allowed flag comes from its text. For a Vector reply, index 0
     * gives the flag and index 1 the description. Boolean.valueOf is true only for "true" in any
     * case, so any other text means false.
     */
    public AllowToSendResponse parseAllowToSend(SoapMessageBase msg)
        throws Exception {
        request = (AllowToSendRequest) msg;
        AllowToSendResponse ret = new AllowToSendResponse();
        // A null reply, or one of any type other than these two, returns the defaults: not
        // allowed, no description.
        Object response = invoke();
        if(response instanceof SoapPrimitive) {
            ret.setAllowed(Boolean.valueOf(response.toString()).booleanValue());
        } else if(response instanceof Vector<?>) {
            Vector<SoapPrimitive> allowToSendVector = (Vector<SoapPrimitive>) response;
            // A vector shorter than two, or a null element, throws inside this block; the error is
            // logged and dropped and whatever was set before it is kept. So a one-element vector
            // holding true gives allowed true and no description.
            try {
                ret.setAllowed(Boolean.valueOf(allowToSendVector.get(0).toString()).booleanValue());
                ret.setDescription(allowToSendVector.get(1).toString());
            } catch(Exception e) {
                Utils.logDebugError("WSAllowToSendMessage", "Exception WSAllowToSendMessageResponse", e);
            }
        }
        return ret;
    }
}
