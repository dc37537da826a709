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
     * Set by parseResponse before invoke(); the property getters and getHeaders read it.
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
        this.request = (PollAnswerRequest) request;
        Object result;
        PollResponse ret = new PollResponse();

        result = invoke();
        //Parsing
        if (result!=null) {
            // Any non-null reply is cast to j; another type makes parseResponse throw
            // ClassCastException.
            org.d.a.j soapPoll = (org.d.a.j) result;
            //poll id
            if (soapPoll.c("idPoll")) {
                ret.setPollId(soapPoll.b("idPoll"));
            }
            //title
            if (soapPoll.g("title")) {
                ret.setTitle(soapPoll.f("title"));
            }
            //content
            if (soapPoll.g("content")) {
                ret.setContent(soapPoll.f("content"));
            }
            //body
            if (soapPoll.g("body")) {
                ret.setBody(soapPoll.f("body"));
            }
            //link image url
            if (soapPoll.g("imageUrl")) {
                // imageUrl is read twice: here as text for the link image, and below as a k for
                // the two image URLs.
                ret.setLinkImageUrl(soapPoll.f("imageUrl"));
            }
            //final message
            if (soapPoll.g("finalMessage")) {
                ret.setFinalMessage(soapPoll.f("finalMessage"));
            }
            //remove tag
            if (soapPoll.g("removeTag")) {
                ret.setRemoveTag(soapPoll.f("removeTag"));
            }
            //image urls
            if (soapPoll.g("imageUrl")) {
                // Indexes 0 and 1 must both exist when imageUrl is present.
                org.d.a.k imgUrls = (org.d.a.k) soapPoll.e("imageUrl");
                ret.setImageUrl1(imgUrls.c(0));
                ret.setImageUrl2(imgUrls.c(1));
            }
            //Questions
            if (soapPoll.g("page")) {
                // The page element is cast to j. Its idPage and last values are read without a
                // presence check.
                org.d.a.j soapPage = (org.d.a.j) soapPoll.e("page");

                //page id
                ret.setPageId(soapPage.b("idPage"));
                //last
                ret.setLast(Boolean.valueOf(soapPage.b("last")));
                //questions
                int nQuestions = soapPage.c();
                // Questions are added in index order from 0 to nQuestions - 1, and each child must
                // be a j.
                for (int j = 0; j < nQuestions; j++) {
                    ret.addQuestion((org.d.a.j) soapPage.a(j));
                }
            }
        }
        // Never null; a null reply gives an empty PollResponse.
        return ret;
    }

    @Override
    public ArrayList<org.d.a_2> getHeaders() {
        ArrayList<org.d.a_2> headers = super.getHeaders();
        // The idHomeValore header carries the answer id from the request stored by parseResponse.
        headers.add(new org.d.a_2("idHomeValore", request.getAnswerId()));
        return headers;
    }
}
