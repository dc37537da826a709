package it.h3g.areaclienti3.remoteservice.push;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

/**
 * Web service del push TopUp
 */
public class PushTopUpService extends AuthenticatedSoapService {

    /**
     * Set by parseResponse before invoke(); getPropertyNames and getPropertyValues dereference it.
     */
    private PushTopUpRequest request = null;

    /**
     * Costruttore - Inizia l'oggetto webservice con il metodo e il namespace configurati nelle risorse
     * @param context Application Context
     */
    public PushTopUpService (Context context) {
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
        return context.getResources().getString(R.string.ws_push_topup_method);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.ws_push_topup_ns);
    }

    /**
     * Loads a SOAP Action value
     * @return a SOAP Action value
     */
    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.ws_push_topup_soapaction);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUrl() {
    	return context.getResources().getString(R.string.ws_push_topup_host);
    }

    /**
     * Returns null only for null input. A field whose g(...) check fails stays null on the result.
     */
    private PushTopUp parseTopUp(org.ksoap2.serialization.SoapObject soapTopUp) {
        PushTopUp ret = null;

        if (soapTopUp != null) {
            ret = new PushTopUp();

            //TopUpLabel
            if (!soapTopUp.hasProperty("topUpLabel")) {
                Utils.logDebug("WSPushTopUp", "topUpLabel property not found");
            } else {
                Utils.logInfo("WSPushTopUp", "Processing topUpLabel...");

                Utils.logInfo("WSPushTopUp", "...processed");
                // Only the label is Base64-decoded, inside setTopUpLabel; optionCode and type are
                // stored as received.
                ret.setTopUpLabel(soapTopUp.getPropertyAsString("topUpLabel"));
            }
            //OptionCode
            if (!soapTopUp.hasProperty("optionCode")) {
                Utils.logDebug("WSPushTopUp", "optionCode property not found");
            } else {
                Utils.logInfo("WSPushTopUp", "Processing optionCode...");

                Utils.logInfo("WSPushTopUp", "...processed");
                ret.setOptionCode(soapTopUp.getPropertyAsString("optionCode"));
            }
            //Type
            if (!soapTopUp.hasProperty("type")) {
                Utils.logDebug("WSPushTopUp", "type property not found");
            } else {
                Utils.logInfo("WSPushTopUp", "Processing type...");

                Utils.logInfo("WSPushTopUp", "...processed");
                ret.setType(soapTopUp.getPropertyAsString("type"));
            }
        }
        return ret;
    }
    
    /**
     * Reads a reply that arrives as a Vector, by fixed position: index 0 label, 1 option code, 2
     * type. Null or non-SoapPrimitive elements leave that field null, and elements past index 2 are ignored.
     * For example, a two-element vector yields a label and option code but no type.
     */
    private PushTopUp parseTopUpVector(Vector<SoapPrimitive> soapTopUpVector) {
    	PushTopUp ret = null;

        if (soapTopUpVector != null) {
            ret = new PushTopUp();
            
            // The loop runs over the whole vector, but only indexes 0 to 2 are used.
            for(int i=0;i<soapTopUpVector.size();i++){
            	if(i == 0)
            		if(soapTopUpVector.get(i) != null)
            			if(soapTopUpVector.get(i) instanceof SoapPrimitive)
            				ret.setTopUpLabel(soapTopUpVector.get(i).toString());
            	if(i == 1)
            		if(soapTopUpVector.get(i) != null)
            			if(soapTopUpVector.get(i) instanceof SoapPrimitive)
            				ret.setOptionCode(soapTopUpVector.get(i).toString());
            	if(i == 2)
            		if(soapTopUpVector.get(i) != null)
            			if(soapTopUpVector.get(i) instanceof SoapPrimitive)
            				ret.setType(soapTopUpVector.get(i).toString());               	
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

        this.request = (PushTopUpRequest) request;

        // Stays the returned value when the reply is null or neither SoapObject nor Vector, so callers
        // never get null.
        PushTopUp pushtopup = new PushTopUp();

        Object soapObject = invoke();
        
        if (soapObject instanceof SoapObject) {
           Utils.logInfo("WSPushTopUp", "SoapObject");

            pushtopup = parseTopUp((SoapObject) soapObject);
        }
        // The element type is not checked by this cast; parseTopUpVector checks each element
        // itself.
        if (soapObject instanceof Vector){
        	pushtopup = parseTopUpVector((Vector<SoapPrimitive>) soapObject);
        }

        ret = pushtopup;

        return ret;
    }
}
