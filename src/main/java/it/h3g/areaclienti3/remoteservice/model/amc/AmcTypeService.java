/*
 * Calls an authenticated SOAP operation that returns an AMC type for a message body and maps the
 * reply into an AmcTypeResponse. Endpoint strings come from resources, and the single request
 * property pairs the messageBody key with the stored request's body. parseAmcType saves its
 * message as that request, calls invoke and passes a non-null reply to buildAmcType. buildAmcType
 * copies type and allowToAMC when present and builds the contact entry only when both are set.
 */
package it.h3g.areaclienti3.remoteservice.model.amc;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;

public class AmcTypeService extends AuthenticatedSoapService {
    /**
     * Assigned by parseAmcType; both property getters dereference it, so they throw
     * NullPointerException before that.
     */
    private MessageBodyRequest request = null;
    
    public AmcTypeService(Context context)
    {
        super(context);
    }

    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> ret = new ArrayList<String>();
        ret.add(request.getMessageBodyKey());
        return ret;
    }

    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> ret = new ArrayList<Object>();
        ret.add(request.getMessageBody());
        return ret;
    }

    @Override
    public String getMethodName() {
        return context.getResources().getString(R.string.wsGetAmcTypeMethodName);
    }

    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.wsGetAmcTypeNamespace);
    }

    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.wsGetAmcTypeSoapAction);
    }

    @Override
    public String getUrl() {
        return context.getResources().getString(R.string.wsGetAmcTypeUrl);
    }

    /**
     * The request field is set first because both property methods read it. A null reply returns
     * an empty AmcTypeResponse with no contact entry. Otherwise the reply is cast to SoapObject and parsed.
     */
    public Object parseAmcType(SoapMessageBase msg) throws Exception {
        // Other message types fail this cast before the remote call.
        request = (MessageBodyRequest) msg;

        AmcTypeResponse result = new AmcTypeResponse();

        // A non-null reply of any type other than SoapObject throws ClassCastException here.
        SoapObject amcType = (SoapObject) super.invoke();
        
        if(amcType==null) {
            return result;
        } else {
            return buildAmcType(amcType);
        }
    }
    
    private AmcTypeResponse buildAmcType(SoapObject amcObj)  {
        AmcTypeResponse ret = new AmcTypeResponse();
        if(amcObj != null)
        {
            Utils.logInfo("WSGetAmcType", "Processing " + amcObj.toString() + " ...");
            // Property names come from the AmcTypeResponse key getters, so renaming a key there
            // changes what is read here.
            if(amcObj.hasProperty(ret.getTypeKey()))
            {
                Utils.logInfo("WSGetAmcType", "Processing " + ret.getTypeKey() + "...");
                ret.setType(amcObj.getPropertyAsString(ret.getTypeKey()));
                Utils.logInfo("WSGetAmcType", "Processing getmType " + ret.getType() + "...");
            }
            if(amcObj.hasProperty(ret.getAllowToAmcKey()))
            {
                Utils.logInfo("WSGetAmcType", "Processing " + ret.getAllowToAmcKey() + "...");
                ret.setAllowToAmc(amcObj.getPropertyAsString(ret.getAllowToAmcKey()));
                Utils.logInfo("WSGetAmcType", "Processing getmType " + ret.getAllowToAmc() + "...");
            }
            // Example: a reply with both type and allowToAMC gets a contact entry; one with only
            // type leaves getContactUsEntry returning null.
            if((ret.getAllowToAmc() != null && ret.getType() != null))
            {
                ret.buildContactUsEntry();
            }
        } else {
            Utils.logDebug("WSGetAmcType", ret.getContactUsItemKey() + " property not found" );
        }        
        return ret;
    }
}
