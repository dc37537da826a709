/*
 * Downloads the ticket catalogue in the background and hands it to TicketManager, caching the JSON
 * body in TicketPrefs. loadTicket returns either a parsed ContainerBuyTicket or one of the
 * negative Integer error codes, and onPostExecute tells them apart by type. The cache rests on two
 * prefs: lastRequest, the time of the last check, and lastModified, the server's Last-Modified.
 * Within 12 hours of the last check the cached body is reused; after that, a HEAD request decides
 * whether to GET again. The device clock is compared with Utils.now() to catch a skewed clock, and
 * the activity must be a PagerActivity for the progress calls.
 */
package it.h3g.areaclienti3.tremobility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.tremobility.model.ContainerBuyTicket;
import it.h3g.areaclienti3.util.Utils;

import java.net.HttpURLConnection;
import java.util.Date;

public class TicketLoadTask extends AsyncTask<Void, Void, Object> {
		
	/**
	 * Returned as boxed Integers from loadTicket and passed on to TicketManager.showMessage.
	 */
	public static int ERROR_NO_CONNECTION = -1;
	
	public static int ERROR_SERVER = -2;
	
	public static int ERROR_PARSE = -3;
	 	
	private android.support.v4.app.FragmentActivity activity;
	
	private int mode;
	
	/**
	 * mode goes to TicketManager.navigate after loading. Mode 1 always navigates; any other value
	 * navigates only when isSelectionValid agrees.
	 */
	public TicketLoadTask(android.support.v4.app.FragmentActivity activity, int mode) {
	
		this.activity = activity;
		this.mode = mode;
	}
	
		 
	/**
	 * Requests cancellation with interruption. Once cancelled, the isCancelled checks skip the
	 * work, and AsyncTask runs onCancelled instead of onPostExecute.
	 */
	public void cancelTask() {
		
		this.cancel(true);
	} 
		
	@Override
	protected void onPreExecute() {

		// Runs on the UI thread before the background work; the cast throws if the activity is not
		// a PagerActivity.
		super.onPreExecute();
		((PagerActivity) activity).showProgress("", null);
	}
		
	@Override
	protected Object doInBackground(Void... arg) {
		
		return loadTicket(arg);
	}
		
	protected Object loadTicket(Void... arg) {
		
		// Default result, an empty container, which is returned unchanged only when the task was
		// already cancelled.
		Object result = new ContainerBuyTicket();		
		
		if (!isCancelled()) {
		
			ConnectivityManager mCnnM = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		    NetworkInfo ni = mCnnM.getActiveNetworkInfo();
		    
		    // A network that is still connecting counts as available.
		    boolean connection = ni != null && ni.isConnectedOrConnecting();
		  		    
		    if (!connection) {
		    	
		    	Utils.logWarning("ERROR", "internet non accessibile");
		    	
		    	result = ERROR_NO_CONNECTION;
		    } else {
		    
			    HttpRequester requester = new HttpRequester();
			    String value = null;
			    
			    Date serverDate = null;
		    	Date cacheDate = null;
		    	Date lastRequest = null;
			    
		    	long timeNow = new Date().getTime();
		    	
		    	// If the device clock is more than 24 hours from Utils.now(), stored timestamps
		    	// can't be compared. Both are reset, and the zeroed lastModified makes cacheDate
		    	// null, which forces a GET below.
		    	if (!isNearServerDate(timeNow)) {
		    		
		    		clearCache();
		    	}
		    	
		    	
		    	long lastRequestTime = TicketPrefs.getLastRequest(activity);
		    	long cacheDateTime = TicketPrefs.getLastModified(activity); 

		    	// Zero means unset, so the matching Date stays null.
		    	if (cacheDateTime > 0) cacheDate = toDate(cacheDateTime);
		    	if (lastRequestTime > 0) lastRequest = new Date(lastRequestTime);
		    	
		    	Utils.logWarning("3 MOBILITY Dates:", "serverDate: " + Utils.now().getTime() + 
		    			" timeNow: " + timeNow + " lastRequest: " + lastRequestTime + " cacheDate: " + cacheDateTime);
		    
		    	// With no cached Last-Modified a full GET follows anyway, so no HEAD is sent. A
		    	// check within the last 12 hours also skips the HEAD and leaves serverDate null.
		    	if (cacheDate == null || isCacheValid(lastRequest, timeNow)) {
		    		
		    		// Starts the 12-hour window when there was no earlier check.
		    		if (lastRequest == null) TicketPrefs.setLastRequest(this.activity, currentServerTime());
		    		
			    	
		    	} else {
		    	
			    	// Window expired: a HEAD request fetches only the Last-Modified header, to
			    	// decide whether the cached body is stale.
			    	HttpResponse response = requester.request(TicketConstants.getListUrl(), "HEAD");
				    
				    // A non-200 code or a missing Last-Modified returns ERROR_SERVER without
				    // touching the cache.
				    if (response.getCode() == HttpURLConnection.HTTP_OK && requester.getLastModified() > 0) {
				    	
				    	serverDate = this.toDate(requester.getLastModified());
				    	
				    	TicketPrefs.setLastRequest(this.activity, currentServerTime());
				    	
				    } else {
				    	
				    	if (response.getCode() / 100 == 3) {
				    		
				    	}
				    	
				    	return ERROR_SERVER;
				    }
		    	
			    	 
		    	}
		    	
		    	
		    	// && binds tighter than ||, so this downloads when nothing is cached or the server
		    	// copy is newer. For example, cached 1000 with server 2000 triggers a GET, while
		    	// equal times reuse the cache.
		    	if (cacheDate == null || serverDate != null && cacheDate.before(serverDate)) {

		    		HttpResponse response = requester.request(TicketConstants.getListUrl(), "GET");
		    		
		    		if (response.getCode() == HttpURLConnection.HTTP_OK) {
				    
		    			value = (String) response.getBody();
			    	
		    			// An empty body counts as a server failure and resets the timestamps so
		    			// the next run downloads again.
		    			if (value == null || value.equals("")) {
				    		
				    		clearCache();
				    		return ERROR_SERVER;
				    	}
			    		TicketPrefs.setDataCache(activity, value);
			    		// This GET's Last-Modified becomes the next run's cacheDate. If it is 0,
			    		// the next run sees no cacheDate and downloads again.
			    		TicketPrefs.setLastModified(activity, requester.getLastModified());
		    			
			    	} else {
		    		
			    		if (response.getCode() / 100 == 3) {
			    		
			    		}
		    			
		    			clearCache();
		    			
			    		return ERROR_SERVER;
			    	}
		    	
		    	}
		    	else {
		    	  // Cache still current: the stored JSON is parsed again.
		    	  value = TicketPrefs.getDataCache(activity);
		    	}
	    	
		    	try {
		    	
		    		// On a parse failure lastRequest is reset to 0. The next run's window check
		    		// then fails and, with a cacheDate present, a HEAD check runs.
		    		com.google.gson.Gson gson = new com.google.gson.Gson(); 	
		    		result = gson.fromJson(value, ContainerBuyTicket.class);
		    		
		    	} catch (Exception e) {
		    		
		    		TicketPrefs.setLastRequest(activity, 0L);
		    		
		    		result = ERROR_PARSE;
		    	
		    	}
		    
		    }		
		}
	 	
		return result;
	}
		
	/**
	 * Zeroes both timestamps; with lastModified at 0 the next run has no cacheDate and always
	 * downloads.
	 */
	private void clearCache() {
		
		TicketPrefs.setLastRequest(this.activity, 0L);
		TicketPrefs.setLastModified(this.activity, 0L);	
	}
		
	@Override
	protected void onPostExecute(Object result) {
	
	    super.onPostExecute(result);
	    
	    boolean startBundleFragment = false;
	        
	    // Hides the progress, then dispatches by result type: Integer errors go to showMessage,
	    // and a container is stored in TicketManager.
	    if (!isCancelled()) {
	    	
			((PagerActivity) activity).hideProgress();
			
	    	if (result instanceof Integer) {
	    		
	    		int error = (Integer) result;
	    		
	    		TicketManager.showMessage(this.activity, error);
	    			    		
	    	} else if (result instanceof ContainerBuyTicket) {
	    		
	    		TicketManager.setTicketData((ContainerBuyTicket) result);
	    		
	    		if (mode == 1) {
	    			
	    			startBundleFragment = true;
	    			
		    	} else {
		    		
		    		startBundleFragment = TicketManager.isSelectionValid(activity);
		    		
		    		
		    	}
	    		
	    		// The frame view is shown before any navigation.
	    		TicketManager.showFrameView(activity);

	    		if (startBundleFragment) {
		    		
	    			// Pending fragment transactions are run first so navigate starts from a
	    			// settled fragment state.
	    			activity.getSupportFragmentManager().executePendingTransactions();
	    			// Navigates with the task's mode and zero for the other two codes.
	    			TicketManager.navigate(this.activity, mode, 0, 0, null);
	    		}
	    			    		
	    	} else if (result instanceof String){
	
	    	}
	    }
	}
	   
	private Date toDate(long time) {
				
		return new Date(time);
	}
		 
	/**
	 * True while requestDate plus 12 hours is still after now, and a null date is never valid. For
	 * example, a request at 0 is valid up to now = 43,199,999 and expires at 43,200,000.
	 */
	private boolean isCacheValid(Date requestDate, long now) {
			
		boolean inTime = true;
		
		if (requestDate == null) {
			
			inTime = false;
		
		} else if ((requestDate.getTime() + TicketConstants.getCacheDuration()) <= now) {
			
			inTime = false;
		}
		
		return inTime;
	}
	 
	/**
	 * True when time lies within 24 hours either side of Utils.now(), bounds included. For
	 * example, with now at 100,000,000 the range is 13,600,000 to 186,400,000. A null Utils.now()
	 * gives false, so callers treat the clock as off.
	 */
	private boolean isNearServerDate(long time) {
		 
		 boolean near = false;
		 
		 Date now = Utils.now();
		 
		 if (now != null) {
		 
			 long twentyFourHoursInMillis = 86400000L;
			 long nowTime = now.getTime();
			 long nowTimePlus = nowTime + twentyFourHoursInMillis;
			 long minus = nowTime - twentyFourHoursInMillis;
			 
			 if (time <= nowTimePlus && time >= minus) {
				 
				 near = true;
			 } 
		 }
		 
		 return near; 
	}
	 
	/**
	 * Device time, replaced by Utils.now() when the two differ by more than 24 hours and
	 * Utils.now() is not null.
	 */
	private long currentServerTime() {
		 
		 long time = new Date().getTime();
		 
		 if (!isNearServerDate(time)) {
			 
			 Date now = Utils.now();
			 
			 if (now != null) time = now.getTime();
		 }
		 
		 return time; 
	}
	
}
