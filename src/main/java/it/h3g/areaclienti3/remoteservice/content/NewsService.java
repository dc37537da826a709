/*
 * Calls the news SOAP service with msisdn and removeTag and maps the reply into a NewsResponse.
 * Endpoint settings come from string resources. parseResponse stores the request and then calls
 * invoke(), and the property getters read that stored request. The reply may be a Vector of mixed
 * children: numeric primitives set the count, other primitives set the header, and objects become
 * Contact items. It may also be a single primitive that holds only the count.
 */
package it.h3g.areaclienti3.remoteservice.content;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.Contact;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Web service statico di News
 */
public class NewsService extends AuthenticatedSoapService {

    private static final String tag = NewsService.class.getSimpleName();

    /**
     * Assigned by parseResponse. getPropertyValues dereferences it, so it must be set before that
     * getter runs.
     */
    private NewsRequest request = null;

    /**
     * Costruttore - Inizia l'oggetto webservice con il metodo e il namespace configurati nelle risorse
     * @param context Application Context
     */
    public NewsService(Context context) {
        super(context);
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> ret = new ArrayList<String>();

        ret.add(request.getMsisdnKey());
        ret.add(request.getRemoveTagKey());
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<Object> getPropertyValues() {
        ArrayList<Object> ret = new ArrayList<Object>();
        ret.add(request.getMsisdn());
        ret.add(request.getRemoveTag());
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethodName() {
        return context.getResources().getString(R.string.ws_news_method);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.ws_news_ns);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.ws_news_soapaction);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUrl() {
    	return context.getResources().getString(R.string.ws_news_host);
    }

    /**
     * Parsing specifico della risposta ottenuta al servizio
     * @param request Request
     * @return oggetto di tipo {@link it.h3g.areaclienti3.remoteservice.content.NewsResponse}
     * @throws Exception Exception
     */
    public Object parseResponse(SoapMessageBase request) throws Exception {
        // Set before invoke() so the property getters see this request.
        this.request = (NewsRequest) request;
        Object result = null;

        NewsResponse ret = new NewsResponse();

        result = invoke();

        if (result != null) {
            if (result instanceof Vector<?>) {

                Vector<?> soapObjects = (Vector<?>) result;

                for (Object object : soapObjects) {

                    // Example: a primitive "5" sets count to 5, while "abc" makes Integer.valueOf
                    // throw and is stored as the header. With several primitives, the last one of
                    // each kind wins.
                    if (object instanceof org.ksoap2.serialization.SoapPrimitive) {
                        try {
                            ret.setCount(Integer.valueOf(object.toString()));
                        } catch (Exception e) {
                            // valore non numerico: usato come intestazione
                            ret.setHeader(object.toString());
                        }
                    } else if (object instanceof org.ksoap2.serialization.SoapObject) {
                        ret.addItem(parseItem((org.ksoap2.serialization.SoapObject) object));
                    }
                }
            } else if (result instanceof org.ksoap2.serialization.SoapPrimitive) {
                // No catch applies here, so a non-numeric single primitive throws
                // NumberFormatException out of parseResponse.
                ret.setCount(Integer.valueOf(result.toString()));
            }
        }

        return ret;
    }



    /**
     * Maps news fields onto Contact setters: id to value, imageUrl to label, type to code, title
     * to status and subtitle to kind. An absent property leaves its field as the Contact
     * constructor set it.
     */
    private Contact parseItem(org.ksoap2.serialization.SoapObject soapObject) {
        Contact ret = new Contact(context);

        if (soapObject.hasProperty("id")) {
            ret.setValue(soapObject.getPropertyAsString("id"));
        }
        if (soapObject.hasProperty("imageUrl")) {
            ret.setLabel(soapObject.getPropertyAsString("imageUrl"));
        }
        if (soapObject.hasProperty("type")) {
            ret.setCode(soapObject.getPropertyAsString("type"));
        }
        if (soapObject.hasProperty("title")) {
            ret.setStatus(soapObject.getPropertyAsString("title"));
        }
        if (soapObject.hasProperty("subtitle")) {
            ret.setKind(soapObject.getPropertyAsString("subtitle"));
        }
        return ret;
    }

}
