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
        // Stored before invoke(); the property getters and getHeaders read it.
        this.request = (NewsDetailRequest) request;

        Object result;
        NewsDetail ret = new NewsDetail();
        result = invoke();

        // Any reply that is not a j yields an empty NewsDetail, never null.
        if (result != null && result instanceof org.d.a.j) {
            org.d.a.j soapObject = (org.d.a.j) result;
            ret = parseDetail(soapObject);
        }

        return ret;
    }

    private NewsDetail parseDetail(org.d.a.j soapObject) {
        NewsDetail newsDetail = new NewsDetail();

        // The id is read by index 0 rather than by name, so it depends on element order in the
        // reply.
        if(soapObject.b(0)!=null){
            newsDetail.setId(soapObject.b(0).toString());
        }

        if(soapObject.g("title")){
            newsDetail.setTitle(soapObject.f("title"));
        }

        if(soapObject.g("abs")){
            newsDetail.setSummary(soapObject.f("abs"));
        }
        
        if(soapObject.g("body")){
            newsDetail.setBody(soapObject.f("body"));
        }

        if(soapObject.g("tipology")){
            newsDetail.setTipology(soapObject.f("tipology"));
        }
        
        if(soapObject.g("imageUrl")){
            newsDetail.setImageUrl(soapObject.f("imageUrl"));
            // When imageUrl is present, its element is cast to k, and indexes 0 and 1 must both
            // exist; they become width and height as text.
            newsDetail.setImageWidth(((org.d.a.k) soapObject.e("imageUrl")).b(0).toString());
            newsDetail.setImageHeight(((org.d.a.k) soapObject.e("imageUrl")).b(1).toString());
        }

        return newsDetail;
    }

    /**
     * Adds an idHomeValore header carrying idNews, which is "-1" unless setIdNews was called. It
     * needs the request stored by parseResponse.
     */
    @Override
    public ArrayList<org.d.a_2> getHeaders() {
        ArrayList<org.d.a_2> headers = super.getHeaders();
        headers.add(new org.d.a_2("idHomeValore", request.getIdNews()));
        return headers;
    }
}
