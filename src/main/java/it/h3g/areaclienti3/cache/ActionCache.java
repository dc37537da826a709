/*
 * Stores Android Bundles in a key-value cache database as JSON text and reads them back.
 * saveBundle stamps the bundle with the current time, converts it through BundleJson and writes it
 * under a key; getBundle reads the first row for that key, rebuilds the Bundle and marks it with
 * fromCache. Each data method calls open on the shared CacheStore before using it, and close
 * releases it. markStart and logElapsed share the timeMarks map to log how long conversion and
 * saving take.
 */
package it.h3g.areaclienti3.cache;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import it.h3g.areaclienti3.cache2.CacheDatabaseHelper;
import it.h3g.areaclienti3.cache2.CacheStore;
import it.h3g.areaclienti3.util.TimeSyncTask;
import it.h3g.areaclienti3.util.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class ActionCache {
	protected	Context context;
	private CacheStore database;
	
	// start times of the timed operations, used only for logging
	protected HashMap<String, Long> timeMarks = new HashMap<String, Long>();
	
	public ActionCache(Context context) {
		this.context	= context;
		
		// Each instance wraps the helper returned by getInstance in its own CacheStore.
		database = new CacheStore(CacheDatabaseHelper.getInstance(context));
	}
	
	public void clearAll(){
		database.open();
		boolean	result = database.clear();
		// The TimeSyncTask is started whether or not the clear succeeded.
		TimeSyncTask tst = new TimeSyncTask(context);
		tst.execute();
		if (result)
			Utils.logInfo("ActionsCache", "Cache clear All: SUCCESS");
		else
			Utils.logVerbose("ActionsCache", "Cache clear All: NOT SUCCESS");
	}
	
	public boolean exists(String key){
		database.open();
		  Cursor search= null;
		  boolean isEmpty = false;

		  try {
		   search = database.getValue(key);
		   search.moveToFirst();
		   int count = search.getCount();
		   // True when the query returned at least one row; any exception leaves it false, and the
		   // cursor is closed either way.
		   isEmpty = count!= 0;
		   Utils.logInfo("ActionsCache", "Cache exist: " + key + " : " + isEmpty);
		   Utils.logInfo("ActionsCache", "Cache exist: " + key);

		  } catch(Exception e) {
		   Utils.logDebugError("ActionsCache", "ERROR: cache exists", e);
		  }
		  finally {
		   if(search!= null) {
		    try {
		     search.close();
		    } catch(Exception e) {
		     Utils.logDebugError("ActionsCache", "ERROR: closing cursor", e);
		    }
		   }
		  }
		  return isEmpty;		
	}
	
	public	Bundle	getBundle(String key) {
			database.open();

			Bundle result = null;
			Cursor obj = null;

			try {
				obj = database.getValue(key);

				// Only the first column of the first row is read; with no row the method returns
				// null.
				if(obj.moveToFirst()) {
					String value = obj.getString(0);
					Utils.logWarning("ActionsCache", "CREATE Bundle for key '" + key + "'with content = " + value);
					BundleJson bj	= new BundleJson(value);
					Utils.logInfo("ActionsCache", "Start creating = " + Utils.now());
					markStart("START CREATING_BUNDLE");
					result = bj.getBundle();
					// If parsing failed inside BundleJson, getBundle gave null, so this line
					// throws, the catch logs it and null is returned.
					result.putBoolean("fromCache", true);
					logElapsed("START CREATING_BUNDLE");
				}
			}
			catch(Exception e) {
				Utils.logDebugError("ActionsCache", "Error Get Cache", e);
			}
			finally {
				if(obj != null) {
					try {
						obj.close();
					}
					catch(Exception e) {
						Utils.logDebugError("ActionsCache", "ERROR: closing cursor", e);
					}
				}
			}
			
			return result;
		}
	
	public	boolean	saveBundle(String key, Bundle b) {
		boolean	completed = false;
		
		// This changes the caller's bundle: the save time in milliseconds goes in under "time"
		// before conversion, so it is cached with the data.
		b.putLong("time", Utils.now().getTime());
		
		BundleJson bj = new BundleJson(b);
		String	json_str = "";
		
		try {
			markStart("CREATE JSON FROM BUNDLE");
			json_str	= bj.toJson();
			logElapsed("CREATE JSON FROM BUNDLE");
		} catch (UnknownObjectTypeException e) {
			Utils.logDebug("ActionsCache", "InvalidDataException saving cache");
			return completed; 
		}
		
		markStart("SAVING BUNDLE");
		database.open();
		
		try{
			database.put(key, json_str);
			completed = true;
		} catch (Exception e){
			// A failed put returns false without logging the elapsed time.
			return completed;
		}
		
		logElapsed("SAVING BUNDLE");
		return completed;
	}

	public void remove(String key) {
		database.open();
		try {
			database.remove(key);
		} catch(Exception e) {
			Utils.logDebugError("ActionsCache", "ERROR: remove element from cache", e);
		}
	}

	public	void	close() {
		database.close();
	}

	protected void markStart(String key) {
		if(timeMarks.containsKey(key)) {
			timeMarks.remove(key);
		}
		Date date = Utils.now();
		timeMarks.put(key, date.getTime());
	}
	
	protected void logElapsed(String key) {
		// Does nothing when markStart was never called for this key.
		if(timeMarks.containsKey(key)) {
			Long	t1	= timeMarks.get(key);
			Long	t2	= Utils.now().getTime();
			long elapsedMillis = t2 - t1;
			// toSeconds truncates, so 2500 ms is logged as "2500 => 2 sec".
			long elapsedSecond = TimeUnit.MILLISECONDS.toSeconds(elapsedMillis);
			Utils.logInfo("ActionsCache", "Time for '" + key + "' = " + elapsedMillis + " => " +
					String.format("%d sec", elapsedSecond));
		}
	}
}
