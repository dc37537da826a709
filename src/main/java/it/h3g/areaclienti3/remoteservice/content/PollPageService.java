/*
 * Fetches one page of a poll from a SOAP service and turns the reply into a PollResponse. The
 * method name, namespace, action and URL come from string resources read through the Context.
 * parseResponse stores the passed PollRequest in the request field before it calls invoke().
 * getPropertyValues reads that field, so values can only be built once a request has been stored.
 * The name list and the value list are built in the same order, so each key sits at the same index
 * as its value.
 */
package it.h3g.areaclienti3.remoteservice.content;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.ArrayList;

public class PollPageService extends AuthenticatedSoapService {
	private static final String TAG = PollPageService.class.getSimpleName();
	// Data
	private PollRequest request = null;
	private String pollId = null;
	private String msisdn = null;
	private String pageId = null;
	private String goToPage = null;
	
	public PollPageService(Context context){
		super (context);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		// The order is msisdn, pollId, pageId, goToPage, and it must match getPropertyValues index
		// by index.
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
		// Throws NullPointerException if parseResponse has not yet stored a request.
		values.add(request.getMsisdn());
		values.add(request.getPollId());
		values.add(request.getPageId());
		values.add(request.getGoToPage());	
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

	public Object parseResponse(SoapMessageBase result) throws Exception {
		// Throws ClassCastException if the caller passes a SoapMessageBase that is not a
		// PollRequest.
		request = (PollRequest)result;
		PollResponse response = new PollResponse();
		org.ksoap2.serialization.SoapObject obj = null;
		// A null reply returns a PollResponse whose fields all keep their defaults: last is false
		// and the rest are null.
		Object rawResponse = invoke();
		if (rawResponse != null) {
			// The cast is unchecked, so a reply that is not a SoapObject throws
			// ClassCastException.
			obj = (org.ksoap2.serialization.SoapObject) rawResponse;
		} else {
			return response;						
		}

		// The poll id is read from an XML attribute of the reply element, while the texts below
		// are read from child elements.
		if (obj.hasAttribute("idPoll")){
			response.setPollId(obj.getAttributeAsString("idPoll"));
		}
		if (obj.hasProperty("title")){
			response.setTitle(obj.getPropertyAsString("title"));
		}
		if (obj.hasProperty("content")){
			response.setContent(obj.getPropertyAsString("content"));
		}
		if (obj.hasProperty("body")){
			response.setBody(obj.getPropertyAsString("body"));
		}
		if (obj.hasProperty("linkImageUrl")){
			response.setLinkImageUrl(obj.getPropertyAsString("linkImageUrl"));
		}
		if (obj.hasProperty("finalMessage")){
			response.setFinalMessage(obj.getPropertyAsString("finalMessage"));
		}
		if (obj.hasProperty("removeTag")){
			response.setRemoveTag(obj.getPropertyAsString("removeTag"));
		}
		if (obj.hasProperty("imageUrl")){
			// The imageUrl element carries two attributes, and they are read by position, not by
			// name: attribute 0 becomes imageUrl1 and attribute 1 becomes imageUrl2.
			org.ksoap2.serialization.SoapPrimitive imageUrl = (org.ksoap2.serialization.SoapPrimitive) obj.getProperty("imageUrl");
			response.setImageUrl1(imageUrl.getAttributeAsString(0));
			response.setImageUrl2(imageUrl.getAttributeAsString(1));
		}
		if (obj.hasProperty("page")){
			
			org.ksoap2.serialization.SoapObject page = (org.ksoap2.serialization.SoapObject) obj.getProperty("page");
			
			if (page.hasAttribute("idPage")){
				response.setPageId(page.getAttributeAsString("idPage"));
			}
			if (page.hasAttribute("last")){
				// Boolean.valueOf gives true only for "true" in any case, so "1" or "yes" set last
				// to false.
				response.setLast(Boolean.valueOf(page.getAttributeAsString("last")));
			}				
										
			// Each child of page is cast to SoapObject and added as a question in document order.
			// A child that is not a SoapObject throws ClassCastException.
			int len = page.getPropertyCount();							
			for (int i=0 ; i<len ; i++) 
			{
				org.ksoap2.serialization.SoapObject objDomanda = (org.ksoap2.serialization.SoapObject) page.getProperty(i);
				response.addQuestion(objDomanda);
			}
		}
		
		return response;
	}
}
