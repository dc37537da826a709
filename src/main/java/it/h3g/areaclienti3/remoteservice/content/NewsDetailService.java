/*
 * Fetches one news item over SOAP and maps the reply into a NewsDetail. Endpoint settings come
 * from string resources. parseResponse stores the request and then calls invoke(), and the
 * property and header getters read that stored request. Besides the body properties, getHeaders
 * adds the news id as an extra header.
 */
package it.h3g.areaclienti3.remoteservice.content;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

/**
 * Web service di Dettaglio della notizia
 */
public class NewsDetailService extends AuthenticatedSoapService {

    private static final String tag = NewsDetailService.class.getSimpleName();

    /**
     * Read by getPropertyValues and getHeaders. Both dereference it, so parseResponse must have
     * assigned it before they run.
     */
    private NewsDetailRequest request = null;

    /**
     * Costruttore - Inizia l'oggetto webservice con i dati configurati nelle risorse
     * @param context Application Context
     */
    public NewsDetailService(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<String> getPropertyNames() {

        ArrayList<String> ret = new ArrayList<String>();

        ret.add(request.getMsisdnKey());
        ret.add(request.getIdNewsKey());

        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<Object> getPropertyValues() {
        // Values pair by position with the names from getPropertyNames, so the two lists must keep
        // the same length and order.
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
        return context.getResources().getString(R.string.ws_news_detail_method);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.ws_news_detail_ns);
    }

    /**
     * Loads a SOAP Action value
     * @return a SOAP Action value
     */
    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.ws_news_detail_soapaction);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUrl() {
    	return context.getResources().getString(R.string.ws_news_detail_host);
    }

    /**
     * Parsing specifico della risposta ottenuta dal servizio
     * @param request Request
     * @return oggetto {@link it.h3g.areaclienti3.remoteservice.content.NewsDetail}
     * @throws Exception Exception
     */
    public Object parseResponse(SoapMessageBase request) throws Exception {
        // Set before invoke() so the property and header getters see this request.
        this.request = (NewsDetailRequest) request;

        Object result;
        // Starts as an empty NewsDetail, so a null or non-SoapObject reply still returns an object
        // rather than null.
        NewsDetail ret = new NewsDetail();
        result = invoke();

        if (result != null && result instanceof org.ksoap2.serialization.SoapObject) {
            org.ksoap2.serialization.SoapObject soapObject = (org.ksoap2.serialization.SoapObject) result;
            ret = parseDetail(soapObject);
        }

        return ret;
    }

    /**
     * Builds a fresh NewsDetail. The id is the first attribute of the reply element, and the abs
     * property maps to summary. Missing properties leave their fields null.
     */
    private NewsDetail parseDetail(org.ksoap2.serialization.SoapObject soapObject) {
        NewsDetail newsDetail = new NewsDetail();

        if(soapObject.getAttribute(0)!=null){
            newsDetail.setId(soapObject.getAttribute(0).toString());
        }

        if(soapObject.hasProperty("title")){
            newsDetail.setTitle(soapObject.getPropertyAsString("title"));
        }

        if(soapObject.hasProperty("abs")){
            newsDetail.setSummary(soapObject.getPropertyAsString("abs"));
        }
        
        if(soapObject.hasProperty("body")){
            newsDetail.setBody(soapObject.getPropertyAsString("body"));
        }

        if(soapObject.hasProperty("tipology")){
            newsDetail.setTipology(soapObject.getPropertyAsString("tipology"));
        }
        
        // The imageUrl element's text is the URL. Its first and second attributes, read by
        // position, become the width and height.
        if(soapObject.hasProperty("imageUrl")){
            newsDetail.setImageUrl(soapObject.getPropertyAsString("imageUrl"));
            newsDetail.setImageWidth(((org.ksoap2.serialization.SoapPrimitive) soapObject.getProperty("imageUrl")).getAttribute(0).toString());
            newsDetail.setImageHeight(((org.ksoap2.serialization.SoapPrimitive) soapObject.getProperty("imageUrl")).getAttribute(1).toString());
        }

        return newsDetail;
    }

    @Override
    public ArrayList<org.ksoap2.HeaderProperty> getHeaders() {
        ArrayList<org.ksoap2.HeaderProperty> headers = super.getHeaders();
        // The header value is the request's idNews, which is "-1" when it was never set.
        headers.add(new org.ksoap2.HeaderProperty("idHomeValore", request.getIdNews()));
        return headers;
    }
}
