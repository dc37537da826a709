/*
 * Sends a poll answer over SOAP and parses the returned poll page into a PollResponse. Endpoint
 * settings come from string resources. parseResponse stores the request and then calls invoke(),
 * and the property and header getters read that stored request. The reply element supplies the
 * poll id as an attribute and the text fields as properties. An optional page element supplies the
 * page id, the last flag and the question children.
 */
package it.h3g.areaclienti3.remoteservice.content;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

/**
 * Classe che implementa la chiamata per l'invio della risposta al sondaggio e
 * quindi per la richiesta della nuova pagina di domande.
 * Richiede SOAP Header
 */
 public class PollService extends AuthenticatedSoapService {

    private static final String tag = PollService.class.getSimpleName();

    /**
     * Set by parseResponse. getPropertyValues and getHeaders dereference it, so it must be
     * assigned before either runs.
     */
    private PollAnswerRequest request = null;

    /**
     * Costruttore
     * @param context Application Context
     */
    public PollService(Context context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<String> getPropertyNames() {
        ArrayList<String> ret = new ArrayList<String>();
        ret.add(request.getAnswerIdKey());
        ret.add(request.getIdPollKey());
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ArrayList<Object> getPropertyValues() {
        // Values pair by position with the names from getPropertyNames, so both lists must keep
        // the same length and order.
        ArrayList<Object> ret = new ArrayList<Object>();
        ret.add(request.getMsisdn());
        ret.add(request.getPollId());
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getMethodName() {
        return context.getResources().getString(R.string.ws_poll_method);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getNamespace() {
        return context.getResources().getString(R.string.ws_poll_ns);
    }

    /**
     * Loads a SOAP Action value
     * @return a SOAP Action value
     */
    @Override
    public String getSoapAction() {
        return context.getResources().getString(R.string.ws_poll_send_answer_action);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getUrl() {
    	return context.getResources().getString(R.string.ws_poll_host);
    }



    /**
     * Parsing specifico per la risposta contenente il dettaglio di un sondaggio
     * @param request Request
     * @return oggetto {@link it.h3g.areaclienti3.remoteservice.content.PollResponse}
     * @throws Exception Exception
     */
    public Object parseResponse(SoapMessageBase request) throws Exception {
        // Assigned before invoke() so the property and header getters see this request. A request
        // of another type fails here with ClassCastException.
        this.request = (PollAnswerRequest) request;
        Object result;
        PollResponse ret = new PollResponse();

        result = invoke();
        //Parsing
        if (result!=null) {
            // Any non-null reply is cast to SoapObject. A reply of another type throws
            // ClassCastException out of parseResponse.
            org.ksoap2.serialization.SoapObject soapPoll = (org.ksoap2.serialization.SoapObject) result;
            //poll id
            if (soapPoll.hasAttribute("idPoll")) {
                ret.setPollId(soapPoll.getAttributeAsString("idPoll"));
            }
            //title
            if (soapPoll.hasProperty("title")) {
                ret.setTitle(soapPoll.getPropertyAsString("title"));
            }
            //content
            if (soapPoll.hasProperty("content")) {
                ret.setContent(soapPoll.getPropertyAsString("content"));
            }
            //body
            if (soapPoll.hasProperty("body")) {
                ret.setBody(soapPoll.getPropertyAsString("body"));
            }
            //link image url
            if (soapPoll.hasProperty("imageUrl")) {
                ret.setLinkImageUrl(soapPoll.getPropertyAsString("imageUrl"));
            }
            //final message
            if (soapPoll.hasProperty("finalMessage")) {
                ret.setFinalMessage(soapPoll.getPropertyAsString("finalMessage"));
            }
            //remove tag
            if (soapPoll.hasProperty("removeTag")) {
                ret.setRemoveTag(soapPoll.getPropertyAsString("removeTag"));
            }
            //image urls
            if (soapPoll.hasProperty("imageUrl")) {
                // imageUrl is read a second time. Its text already went to the link image URL
                // above; here its first two attributes, by position, become the two image URLs.
                org.ksoap2.serialization.SoapPrimitive imgUrls = (org.ksoap2.serialization.SoapPrimitive) soapPoll.getProperty("imageUrl");
                ret.setImageUrl1(imgUrls.getAttributeAsString(0));
                ret.setImageUrl2(imgUrls.getAttributeAsString(1));
            }
            //Questions
            if (soapPoll.hasProperty("page")) {
                // The page element is cast to SoapObject, and its idPage and last attributes are
                // read without a presence check. Boolean.valueOf makes last true only for "true"
                // in any letter case; any other value, null included, gives false.
                org.ksoap2.serialization.SoapObject soapPage = (org.ksoap2.serialization.SoapObject) soapPoll.getProperty("page");

                //page id
                ret.setPageId(soapPage.getAttributeAsString("idPage"));
                //last
                ret.setLast(Boolean.valueOf(soapPage.getAttributeAsString("last")));
                //questions
                int nQuestions = soapPage.getPropertyCount();
                // Every child of the page, in order, is cast to SoapObject and added as a
                // question. For example, a page with 3 children yields 3 questions.
                for (int j = 0; j < nQuestions; j++) {
                    ret.addQuestion((org.ksoap2.serialization.SoapObject) soapPage.getProperty(j));
                }
            }
        }
        return ret;
    }

    @Override
    public ArrayList<org.ksoap2.HeaderProperty> getHeaders() {
        ArrayList<org.ksoap2.HeaderProperty> headers = super.getHeaders();
        // The extra idHomeValore header carries the answer id from the stored request.
        headers.add(new org.ksoap2.HeaderProperty("idHomeValore", request.getAnswerId()));
        return headers;
    }
}
