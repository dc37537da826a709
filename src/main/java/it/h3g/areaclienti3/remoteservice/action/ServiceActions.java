/*
 * Gives the app's content screens their backend calls for partnership banners, product news, news
 * detail pages and polls, and returns each result as a Bundle. getPartnership and getProducts
 * first look in an ActionCache under a fixed key and save only successful fetches. The other
 * content calls go to the network every time. Every one of these methods follows the same pattern:
 * build a request with the session MSISDN, have the service parse it, wrap the answer under
 * "result", and pass any exception to Utils.handleException. savePoll is different: it opens a
 * signed HttpURLConnection by hand and reports success only on HTTP 200.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import it.h3g.areaclienti3.cache.ActionCache;
import it.h3g.areaclienti3.data.ContactList;
import it.h3g.areaclienti3.data.NewsPollItem;
import it.h3g.areaclienti3.data.SubscriberList;
import it.h3g.areaclienti3.notificationpush.ServiceClient;
import it.h3g.areaclienti3.remoteservice.content.BannerRequest;
import it.h3g.areaclienti3.remoteservice.content.BannerResponse;
import it.h3g.areaclienti3.remoteservice.content.BannerService;
import it.h3g.areaclienti3.remoteservice.content.NewsDetail;
import it.h3g.areaclienti3.remoteservice.content.NewsDetailRequest;
import it.h3g.areaclienti3.remoteservice.content.NewsDetailService;
import it.h3g.areaclienti3.remoteservice.content.NewsRequest;
import it.h3g.areaclienti3.remoteservice.content.NewsResponse;
import it.h3g.areaclienti3.remoteservice.content.NewsService;
import it.h3g.areaclienti3.remoteservice.content.PollAnswerRequest;
import it.h3g.areaclienti3.remoteservice.content.PollRequest;
import it.h3g.areaclienti3.remoteservice.content.PollResponse;
import it.h3g.areaclienti3.remoteservice.content.PollService;
import it.h3g.areaclienti3.remoteservice.content.PollPageService;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class ServiceActions {
    
    private ActionCache cache;
    private Context context;
    private Utils helper;
    private UserSession userSession;
	/**
	 * Log tag used by savePoll.
	 */
	private static final String TAG = ServiceActions.class.getSimpleName();
	/**
	 * Adjusted for the current environment by Utils.applyEnvironmentUrl when the instance is
	 * built, then given an http prefix if needed in savePoll.
	 */
	private final String pollSaveUrl = Utils.applyEnvironmentUrl("https://portal.example/api/restService/savePoll");
	/**
	 * Used both in the signed string and in the Content-Type header. The two must match for the
	 * Authorization value to agree with the request.
	 */
	private final String contentType = "text/xml;charset=UTF-8";
	/**
	 * Used for both the connect and the read timeout, so a single savePoll call can wait about 20
	 * s to connect and another 20 s for the response.
	 */
	private final int timeoutMillis = 20000;
    
    public ServiceActions(Context context) {
        this.context = context;
        this.helper = new Utils( context );
        this.userSession = UserSession.getInstance( context );
        this.cache = new ActionCache( context );
    }
    
    public Bundle getPartnership( Bundle param ) {
        
        // A fixed action name is used as the cache key in place of a resolved URL. It is also what
        // callers get back under "url".
        String url = "getPartnershipAction";
        
        Bundle result = cache.getBundle( url );
        if (result == null) {
            result = fetchPartnership();

            // Only a bundle that has "result" and no "error" is cached. A failed fetch is retried
            // on the next call rather than served from the cache.
            if ( result != null
                    && !result.containsKey( "error" ) 
                    && result.containsKey("result")) {
                cache.saveBundle( url , result);
            }
        }
        if( result != null ) result.putString("url" , url );
        return result;
    }
    
    /**
     * Makes the actual banner call. A parsed BannerResponse is wrapped in a SubscriberList. Any
     * exception, including a failed cast, returns the handleException bundle instead.
     */
    private Bundle fetchPartnership() {
        Bundle result = new Bundle();
        
        BannerRequest request = new BannerRequest();
        request.setMsisdn( userSession.getMsisdn() );
        
        BannerService service = new BannerService( context );
        
        try {
            BannerResponse response = (BannerResponse) service.parseResponse( request );
            
            SubscriberList p = new SubscriberList( response );
            result.putSerializable("result", p  );
            
        } catch (Exception e) {
            result = helper.handleException( e , result );
        }
        
        return result;
    }
    
    /**
     * The cache key ignores param, so once a result is cached it is returned whatever "removeTag"
     * the caller passes.
     */
    public Bundle getProducts( Bundle param ) {
        
        String url = "getProductsAction";
        
        Bundle result = cache.getBundle( url );
        if (result == null) {
            result = fetchProducts( param );

            if ( result != null
                    && !result.containsKey( "error" ) 
                    && result.containsKey("result") ) {
                cache.saveBundle( url , result );
            }
        }
        if( result != null ) result.putString("url" , url );
        
        return result;
    }
    
    /**
     * param must not be null, because containsKey is called on it. "removeTag" is set on the
     * request only when that key is present.
     */
    private Bundle fetchProducts( Bundle param ) {
        Bundle result = new Bundle();
        
        NewsRequest request = new NewsRequest();
        request.setMsisdn( userSession.getMsisdn() );
        
        if( param.containsKey("removeTag")){
            request.setRemoveTag( param.getString("removeTag" ) );
        }
        
        NewsService service = new NewsService( context );
        
        try {
            NewsResponse response = (NewsResponse) service.parseResponse( request );
            
            ContactList p = new ContactList( response );
            result.putSerializable("result", p  );
            
        } catch (Exception e) {
            result = helper.handleException( e , result );
        }
        
        return result;
    }
    
    /**
     * The "section" value becomes the news id and the "id" value becomes the remove tag. The
     * result is not cached.
     */
    public Bundle getSection( Bundle param ){
        Bundle result = new Bundle();
        
        NewsDetailRequest request = new NewsDetailRequest();
        request.setMsisdn( userSession.getMsisdn() );
        request.setIdNews( param.getString("section") );
        request.setRemoveTag( param.getString("id") );
        
        NewsDetailService service = new NewsDetailService( context );
        
        try {
            NewsDetail response = (NewsDetail) service.parseResponse( request );
            
            NewsPollItem p = new NewsPollItem( response );
            result.putSerializable("result", p  );
            
        } catch (Exception e) {
            result = helper.handleException( e , result );
        }
        
        return result;
    }
    
    /**
     * Here the keys are used the other way round from getSection: "section" carries the answer id
     * and "id" carries the poll id.
     */
    public Bundle getPollResult( Bundle param ){
        Bundle result = new Bundle();
        
        PollAnswerRequest request = new PollAnswerRequest();
        request.setMsisdn( userSession.getMsisdn() );
        request.setAnswerId( param.getString("section") );
        request.setPollId( param.getString("id") );
        
        PollService service = new PollService( context );
        
        try {
            PollResponse response = (PollResponse) service.parseResponse( request );
            
            NewsPollItem p = new NewsPollItem( response );
            
            // A response that parses but has no items is reported as an error. That way callers
            // checking for "error" treat an empty poll result like a failed call.
            if( p.getItems() == null || p.getItems().isEmpty()) {
            	result.putSerializable("error", "error" );
            } else {
            	result.putSerializable("result", p  );
            }
            
        } catch (Exception e) {
            result = helper.handleException( e , result );
        }
        
        return result;
    }
    
    /**
     * Moves to another poll page. The raw PollResponse is stored under "result" without wrapping.
     */
    public Bundle submitPoll( Bundle param ){
        Bundle result = new Bundle();
        
        PollRequest request = new PollRequest();
        request.setMsisdn( userSession.getMsisdn() );
        request.setPollId( param.getString("pollId") );
        request.setGoToPage( param.getString("gotoPage") );
        request.setPageId( param.getString("pageId") );
        
        PollPageService service = new PollPageService( context );
        
        try {
            PollResponse response = (PollResponse) service.parseResponse( request );
            
            result.putSerializable("result", response  );
            
        } catch (Exception e) {
            result = helper.handleException( e , result );
        }
        
        return result;
    }
    
    
    public Bundle savePoll( Bundle param ) {
        
        String url = Utils.ensureHttpPrefix(pollSaveUrl);
        String jsonAnswers = "";
        Bundle result = new Bundle();
        HttpURLConnection connection = null;
    	
        // The answers are read from the "jsonAnswer" key and later sent as the "jsonAnswers"
        // header. If the key is missing, the value is null.
        jsonAnswers = param.getString("jsonAnswer");
    

		// Signature over method, content type, date and resource path
		String date = ServiceClient.getDate();
		// Lines of the signed text, in order: the method, an empty line, the content type, the
		// date and the resource path, e.g. "POST\n\ntext/xml;charset=UTF-8\n" + date + "\n" +
		// path. The same date is sent in the Date header, so the two stay consistent.
		String stringToSign = "POST\n\n"+contentType+"\n"+date+"\n"+ServiceClient.getPath(url);
		String sign = ServiceClient.sign(stringToSign);
		String resource = ServiceClient.getPath(url);

    	
    	try {
			Utils.logInfo(TAG, "appPollSave url: " + url);
    		Utils.logInfo(TAG, "appPollSave jsonAnswers: " + jsonAnswers);
    		
            URL Url = new URL(url);
            connection = (HttpURLConnection) Url.openConnection();
    		if (connection != null) {
	    		connection.setRequestMethod("POST");
	    		connection.setConnectTimeout(timeoutMillis);
	    		connection.setReadTimeout(timeoutMillis);
	    		String associatedMsisdn = userSession.getAssociatedMsisdn();
	    		// The associated line is sent as x-h3g-msisdn when it is non-empty and the main
	    		// line is verified, the account is single-line, or the associated line itself is
	    		// verified. Otherwise a multi-line account sends its main MSISDN plus an
	    		// associatedMsisdn header. A single-line account that reaches that branch sends no
	    		// MSISDN header.
	    		if (associatedMsisdn != null && associatedMsisdn.length() > 0
	    				&& (userSession.isVerifiedLine(userSession.getMsisdn()) || !userSession.isMultiLineAccount() || userSession.isVerifiedLine(associatedMsisdn))) {
	    			connection.setRequestProperty("x-h3g-msisdn", associatedMsisdn);
	    		}
	    		else if (userSession.isMultiLineAccount()) {
	    			connection.setRequestProperty("x-h3g-msisdn", userSession.getMainMsisdn());
	    			connection.setRequestProperty("associatedMsisdn", associatedMsisdn);
	    		}
	    		connection.setRequestProperty("Content-Type", contentType);
	    		connection.setRequestProperty("resource", resource);
	    		connection.setRequestProperty("Date", date );
	    		connection.setRequestProperty("Authorization", sign);
	    		connection.setRequestProperty("User-Agent", Utils.getUserAgentPrefix() + " - Ver. Android: " + helper.getAppVersion());
	    		connection.setRequestProperty("app_version", helper.getAppVersion());
	    		connection.setRequestProperty("os_version", Build.VERSION.RELEASE);
	    		connection.setRequestProperty("site", "android");
	    		// Defaults to "9". It becomes "10" when the session asks for the alternate site
	    		// id.
	    		String siteId = "9";
	    		if (userSession.useAlternateSiteId())
	    			siteId = "10";
	    		connection.setRequestProperty("siteId", siteId);
    		}

    		// The poll answers travel as a request header. No body is ever written to the
    		// connection.
    		connection.setRequestProperty("jsonAnswers", jsonAnswers);

    		// Logs every request header at warning level. This must run before getResponseCode,
    		// because HttpURLConnection refuses to list request properties once connected.
    		for (String k : connection.getRequestProperties().keySet()) {
    			if (k != null) {
    				List<String> lv = connection.getRequestProperties().get(k);
    				for (String value : lv) {
    					Utils.logWarning(TAG, "REST Request header: " + k + " - " + value);
    				}
    			}
    		}
    				
    		// getResponseCode opens the connection and sends the request. Only 200 puts "result"
    		// in the Bundle. Any other status returns an empty Bundle, with neither "result" nor
    		// "error".
    		if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
	    		result.putString("result", "result");
				Utils.logInfo(TAG, "CONNECTED");
    		} else {
    			Utils.logDebug(TAG, "ERROR Status connection code: " + connection.getResponseCode());
    		}
    		
        } catch (MalformedURLException e) {
			Utils.logDebugError(TAG, "ERROR appPollSave", e);
            result = helper.handleException(e, result);
        } catch (IOException e) {
			Utils.logDebugError(TAG, "ERROR appPollSave", e);
            result = helper.handleException(e, result);
        } catch (Exception e) {
			Utils.logDebugError(TAG, "ERROR appPollSave", e);
            result = helper.handleException(e, result);
        } finally {
			// Always releases the connection. The empty catch absorbs the NullPointerException
			// thrown when the connection was never created.
			try { connection.disconnect(); } catch (Exception ee) {}
		}
		
		return result;
    }
    

}
