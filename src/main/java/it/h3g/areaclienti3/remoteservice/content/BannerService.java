/*
 * Calls the banner SOAP service for one msisdn and turns the reply into a BannerResponse. The
 * endpoint, namespace, method and SOAP action all come from string resources of the given Context.
 * parseResponse stores the request in a field and then calls invoke(). The property getters read
 * that field, so they depend on parseResponse having set it first. Each banner element in the
 * reply is mapped into a Subscriber by parseBanner.
 */
package it.h3g.areaclienti3.remoteservice.content;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.Subscriber;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;
import java.util.Vector;

public class BannerService extends AuthenticatedSoapService {

    private static final String tag = BannerService.class.getSimpleName();

    /**
     * Set by parseResponse. getPropertyNames only calls a static method through this field, so it
     * works even while the field is null. getPropertyValues dereferences it.
     */
    private BannerRequest request = null;

    public BannerService(Context context) {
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
        return context.getResources().getString(R.string.ws_banner_serv_method);
    }

    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.ws_banner_serv_ns);
    }

    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.ws_banner_serv_soapaction);
    }

    @Override
    public String getUrl() {
    	return context.getResources().getString(R.string.ws_banner_serv_host);
    }

    public Object parseResponse(SoapMessageBase request) throws Exception {
        // Assigned before invoke() so the property getters see this request. A request of any
        // other type fails here with ClassCastException.
        this.request = (BannerRequest) request;
        Object result = null;

        BannerResponse bannerResponse = new BannerResponse();
        
        result = invoke();

        if (result != null) {

            // Only a Vector reply is read. Any other non-null reply, such as a single object,
            // leaves the response empty with count 0.
            if (result instanceof Vector<?>) {

                Vector<?> soapObjects = (Vector<?>) result;

                for (Object object : soapObjects) {

                    // A primitive child is taken as the count. Integer.valueOf throws
                    // NumberFormatException on a non-numeric value, and that exception propagates
                    // out of parseResponse. If several primitives arrive, the last one wins.
                    if (object instanceof org.ksoap2.serialization.SoapPrimitive) {
                        bannerResponse.setCount(Integer.valueOf(object.toString()));
                    } else if (object instanceof org.ksoap2.serialization.SoapObject) {
                        bannerResponse.addBanner(parseBanner((org.ksoap2.serialization.SoapObject) object));
                    }
                }
            }
        }

        return bannerResponse;
    }

    /**
     * Fields are reused across names: id goes to number, imageUrl to label, type to status and
     * link to type. A property absent from the element leaves the matching field as the Subscriber
     * constructor set it.
     */
    private Subscriber parseBanner(org.ksoap2.serialization.SoapObject soapObject) {
        Subscriber ret = new Subscriber(context);

        if (soapObject.hasProperty("id")) {
            ret.setNumber(soapObject.getPropertyAsString("id"));
        }
        if (soapObject.hasProperty("imageUrl")) {
            ret.setLabel(soapObject.getPropertyAsString("imageUrl"));
        }
        if (soapObject.hasProperty("type")) {
            ret.setStatus(soapObject.getPropertyAsString("type"));
        }
        if (soapObject.hasProperty("link")) {
            ret.setType(soapObject.getPropertyAsString("link"));
        }
        return ret;
    }
}
