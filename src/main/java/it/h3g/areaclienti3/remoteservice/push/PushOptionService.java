/*
 * Fetches the push options for an msisdn over SOAP and returns them as an ArrayList of PushOption.
 * Endpoint settings come from string resources. parseResponse stores the request and then calls
 * invoke(), and the property getters read that stored request. The reply may be a Vector of option
 * elements or a single element. Each one goes through parseOption, which copies message,
 * productCode and freeunit when they are present.
 */
package it.h3g.areaclienti3.remoteservice.push;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Web service delle opzioni push
 */
public class PushOptionService extends AuthenticatedSoapService {

    /**
     * Set by parseResponse. getPropertyNames and getPropertyValues both dereference it, because
     * getMsisdnKey here is an instance method.
     */
    private PushOptionRequest request = null;

    /**
     * Costruttore - Inizia l'oggetto webservice con il metodo e il namespace configurati nelle risorse
     * @param context Application Context
     */
    public PushOptionService(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> ret = new ArrayList<String>();
        ret.add(request.getMsisdnKey());
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> ret = new ArrayList<Object>();
        ret.add(request.getMsisdn());
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethodName() {
        return context.getResources().getString(R.string.ws_push_option_method);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.ws_push_option_ns);
    }

    /**
     * Loads a SOAP Action value
     * @return a SOAP Action value
     */
    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.ws_push_option_soapaction);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUrl() {
    	return context.getResources().getString(R.string.ws_push_option_host);
    }

    /**
     * Returns null for a null element. Otherwise it returns a PushOption with each of the three
     * properties copied if present; a missing one is only logged at debug level and stays null.
     */
    private PushOption parseOption(org.ksoap2.serialization.SoapObject soapOption) {
        PushOption ret = null;
        if (soapOption != null) {
            ret = new PushOption();

            //Message
            if (!soapOption.hasProperty("message")) {
                Utils.logDebug("WSPushOption", "message property not found");
            } else {
                Utils.logInfo("WSPushOption", "Processing message...");

                Utils.logInfo("WSPushOption", "...processed");
                // setMessage Base64-decodes the text and ignores null or blank values, so message
                // stays null when the property is empty.
                ret.setMessage(soapOption.getPropertyAsString("message"));
            }
            //ProductCode
            if (!soapOption.hasProperty("productCode")) {
                Utils.logDebug("WSPushOption", "productCode property not found");
            } else {
                Utils.logInfo("WSPushOption", "Processing productCode...");

                Utils.logInfo("WSPushOption", "...processed");
                ret.setProductCode(soapOption.getPropertyAsString("productCode"));
            }
            //freeunit
            if (!soapOption.hasProperty("freeunit")) {
                Utils.logDebug("WSPushOption", "freeunit property not found");
            } else {
                Utils.logInfo("WSPushOption", "Processing freeunit...");

                Utils.logInfo("WSPushOption", "...processed");
                ret.setFreeunit(soapOption.getPropertyAsString("freeunit"));
            }
        }
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("unchecked")
    public Object parseResponse(SoapMessageBase request) throws Exception {
        Object ret;


        // Assigned before invoke() so the property getters see this request.
        this.request = (PushOptionRequest) request;
        // The returned list is never null: a null or unrecognised reply gives an empty list.
        ArrayList<PushOption> items = new ArrayList<PushOption>();
        PushOption option;
        Object soapObject = invoke();
        if (soapObject != null) {
            if (soapObject instanceof Vector<?>) {
               Utils.logInfo("WSPushOption", "Vector");
                // The unchecked cast assumes every Vector element is a SoapObject. An element of a
                // different type throws ClassCastException when the loop reads it.
                Vector<org.ksoap2.serialization.SoapObject> soapOptions = (Vector<org.ksoap2.serialization.SoapObject>) soapObject;
                for(org.ksoap2.serialization.SoapObject item: soapOptions) {
                   Utils.logInfo("WSPushOption", "->->->->->->->->->->->->");

                    option = parseOption(item);
                    // A null Vector element makes parseOption return null, and this check keeps it
                    // out of the list.
                    if(option!= null)
                        items.add(option);
                   Utils.logInfo("WSPushOption", "<-<-<-<-<-<-<-<-<-<-<-<-");
                }
            }

            // A single SoapObject reply becomes a one-element list.
            if (soapObject instanceof org.ksoap2.serialization.SoapObject) {
               Utils.logInfo("WSPushOption", "SoapObject");

                option = parseOption((org.ksoap2.serialization.SoapObject) soapObject);
                if(option!= null)
                    items.add(option);
            }
        }
        ret = items;
       // Logs the final count, for example "response size : 2" for a Vector of two options.
       Utils.logInfo("WSPushOption", "response size : "+items.size());

        return ret;
    }
}
