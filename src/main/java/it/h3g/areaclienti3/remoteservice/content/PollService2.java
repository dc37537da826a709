package it.h3g.areaclienti3.remoteservice.content;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

/**
 * Calls the poll-survey "get poll" SOAP operation and maps the reply into a PollResponse. The
 * endpoint, namespace, action and method name all come from string resources.
 */
public class PollService2 extends AuthenticatedSoapService {
	private static final String TAG = PollService2.class.getSimpleName();
	// Data
	private PollRequest request = null;
	private String pollId = null;
	private String msisdn = null;
	private String pageId = null;
	private String goToPage = null;
	
	public PollService2(Context context){
		super (context);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> props = new ArrayList<String>();
		props.add(getMsisdnKey());
		props.add(getPollIdKey());
		props.add(getPageIdKey());
		props.add(getGoToPageKey());	
		return props;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(request.getMsisdn());
		values.add(request.getPollId());
		values.add(request.getGoToPage());
		values.add(request.getPageId());	
		return values;
	}
	
	public static String getMsisdnKey(){
		 return "msisdn"; 
	}
	
	public static String getPollIdKey(){
		 return "pollId"; 
	}
	public static String getGoToPageKey(){
		 return "goToPage"; 
	}
	public static String getPageIdKey(){
		 return "pageId"; 
	}
	
	@Override
	public String getMethodName(){
		 return context.getResources().getString(R.string.ws_pollsurvey_getpoll_methodname); 
	}
	
	@Override
	public String getNamespace(){
		 return context.getResources().getString(R.string.ws_pollsurvey_getpoll_namespace); 
	}
	
	@Override
	public String getSoapAction(){
		 return context.getResources().getString(R.string.ws_pollsurvey_getpoll_soapaction); 
	}

	@Override
	public String getUrl(){
		 return context.getResources().getString(R.string.ws_pollsurvey_getpoll_url);
	}

	/**
	 * Returns a PollResponse in every non-throwing case. Any field whose guard call on its key
	 * returns false keeps its default: null, or false for last.
	 */
	public Object parseResponse(SoapMessageBase result) throws Exception {
		// Assigned before invoke(), because getPropertyValues dereferences request.
		request = (PollRequest)result;
		PollResponse response = new PollResponse();
		org.d.a.j obj = null;
		Object rawResponse = invoke();
		// A null reply yields an empty PollResponse with no questions, so getQuestions() stays
		// null.
		if (rawResponse != null) {
			// No type check here: a reply of any other type throws ClassCastException.
			obj = (org.d.a.j) rawResponse;
		} else {
			return response;						
		}

		if (obj.c("idPoll")){
			response.setPollId(obj.b("idPoll"));
		}
		if (obj.g("title")){
			response.setTitle(obj.f("title"));
		}
		if (obj.g("content")){
			response.setContent(obj.f("content"));
		}
		if (obj.g("body")){
			response.setBody(obj.f("body"));
		}
		if (obj.g("linkImageUrl")){
			response.setLinkImageUrl(obj.f("linkImageUrl"));
		}
		if (obj.g("finalMessage")){
			response.setFinalMessage(obj.f("finalMessage"));
		}
		if (obj.g("removeTag")){
			response.setRemoveTag(obj.f("removeTag"));
		}
		if (obj.g("imageUrl")){
			// Reads indices 0 and 1 of the imageUrl value as the first and second image URL.
			org.d.a.k imageUrl = (org.d.a.k) obj.e("imageUrl");
			response.setImageUrl1(imageUrl.c(0));
			response.setImageUrl2(imageUrl.c(1));
		}
		if (obj.g("page")){
			
			org.d.a.j page = (org.d.a.j) obj.e("page");
			
			if (page.c("idPage")){
				response.setPageId(page.b("idPage"));
			}
			if (page.c("last")){
				response.setLast(Boolean.valueOf(page.b("last")));
			}				
										
			// Every element of page is cast to j and added as a question, in index order. An
			// element of another type throws ClassCastException.
			int len = page.c();							
			for (int i=0 ; i<len ; i++) 
			{
				org.d.a.j objDomanda = (org.d.a.j) page.a(i);
				response.addQuestion(objDomanda);
			}
		}
		
		return response;
	}
}
