/*
 * Keeps a local SQLite store with two tables: one maps keys to XML text unpacked from gzip assets,
 * along with a date and a keymap, and the other holds splash screen records. onCreate builds both
 * tables and seeds one default splash row. loadAssets empties the transcoding table and refills it
 * from a resource array, reading each value through loadFileEncode and deriving each keymap with
 * toKeymap. onUpgrade runs a fixed series of helpers that insert, delete or re-key specific rows.
 * getInstance hands out one shared instance, whose stored context supplies resources, assets and
 * locale checks.
 */
package it.h3g.areaclienti3.transcoding;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.LocaleUtils;
import it.h3g.areaclienti3.util.Utils;

import org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

/**
 * Helper class for databases used for transcoding.
 */
public class TranscodingDatabaseHelper extends SQLiteOpenHelper {

	public final static String tableTranscoding = "transcodingTable";

	public final static String tableSplash = "splashTable";

	private Context context;

	//Obtain the keymap value for a transcoding key
	public static String toKeymap(String key) {
		// Matching is exact and case-sensitive, and the first equal key wins. For example, "mnp"
		// gives "portability", "sms-premium-names" gives "service_in_Subscription", and a null key
		// throws NullPointerException here.
		if (key.equals("tariffs-options")) {
			return "tariffOptions";
		} else if (key.equals("carrier")) {
			return "carrier";
		} else if (key.equals("error-code")) {
			return "error";
		} else if (key.equals("recapiti-personali")) {
			return "recapiti";
		} else if (key.equals("mnp")) {
			return "portability";
		} else if (key.equals("mnp-credit")) {
			return "portabilityCredit";
		} else if (key.equals("cambio-piano")) {
			return "changeplan";
		} else if (key.equals("catalogo_offerta")) {
			return "catalogoOfferta";
		} else if (key.equals("marca_modello")) {
			return "marcaModello";
		} else if (key.equals("sms-premium-error")) {
			return "error_SmsPremium";
		} else if (key.equals("sms-premium-names")) {
			return "service_in_Subscription";
		} else if (key.equals("label_app")) {
			return "extraThreshold";
		} else if (key.equals("boxRinnovoOpzioni")) {
			return "boxRinnovoOpzioni";
		} else if (key.equals("incompatibilita-piano")) {
			return "planCompatibility";
		} else if (key.equals("userCredit")) {
			return "userCredit";
		} else if (key.equals("scratchtype")) {
			return "scratchtype";
		} else if (key.equals("spending")) {
			return "spending";
		} else if (key.equals("faqmail_mosaic")) {
			return "faqmail_mosaic";
		} else if (key.equals("abilitazioneMenu")) {
			return "abilitazioneMenu";
		} else if (key.equals("privacy-list")) {
			return "privacyList";
		}
		// A key with no entry is its own keymap, so "foo" maps to "foo".
		return key;
	}

	/**
	 * Shared by every caller of getInstance once created.
	 */
	private static TranscodingDatabaseHelper instance = null;

	/**
	 * Only the Context of the first call is kept; later calls return the same helper whatever
	 * Context they pass.
	 */
	public static TranscodingDatabaseHelper getInstance(Context c) {
		if (instance == null)
			instance = new TranscodingDatabaseHelper(c);
		return instance;
	}

	/*
	 * This constructor has to be private to prevent accidental initialization of the helper.
	 * To get an instance use {@link getInstance}. 
	 */
	private TranscodingDatabaseHelper(Context context) {
		// Existing databases at a lower version go through onUpgrade, while new installs only run
		// onCreate. onCreate does not fill the transcoding table, so it stays empty until
		// loadAssets runs.
		super(context, "trascodifica", null, 5);
		// Needed later by getString, getResources, getAssets and LocaleUtils.
		this.context = context;		
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
        Utils.logDebug("DatabaseTrasHelper", "Create transcodification table");
		// Because key is the primary key, a second plain insert with the same key fails and insert
		// returns -1, leaving the first row in place.
		db.execSQL("CREATE TABLE IF NOT EXISTS " +  tableTranscoding + " (key varchar(255) primary key, value text,date integer,keymap varchar(255));");
		
        Utils.logDebug("DatabaseTrasHelper", "Create splashscreen table");
		// Unlike the transcoding table, date here is declared as text.
		db.execSQL("CREATE TABLE IF NOT EXISTS "+ tableSplash +" (key varchar(255) primary key, name varchar(255),value text,date text);");
		
		//Loads default splashscreen image in the DB
		String key = context.getString(R.string.splash_path);
		// The seed row has an empty value, date 0 and the file name "default.png", keyed by the
		// splash_path string resource.
		ContentValues colVal = new ContentValues();
		colVal.put("key", key);
		colVal.put("value", "");
		colVal.put("date", 0);
		colVal.put("name", "default.png");

		// Runs only when the database file is first created, so the default row is never re-added
		// by an upgrade.
		db.insert(tableSplash, null, colVal);
	}

	/**
	 * Loads XML assets in the database.
	 * 
	 * For each entry of the transcoding array the following steps are performed:
	 * 	read the key and the date from its string array;
	 * 	strip the language suffix from the key;
	 * 	read the whole zipped asset and add it to the database, together with the date.
	 */
	public void loadAssets(SQLiteDatabase db) {
		// Deleting every row first makes this a full replace. Rows added or re-keyed by onUpgrade
		// also disappear unless the resource array lists them.
		db.delete(tableTranscoding, null,null);

		Resources resources = context.getApplicationContext().getResources();
		// Each item of this array refers to another string array whose element 0 is the key and
		// element 1 is the date.
		TypedArray sar = resources.obtainTypedArray(R.array.transcoding);
		String[][] transcoding = new String[sar.length()][];
		for (int i = 0; i < transcoding.length; i++) {
			transcoding[i] = resources.getStringArray(sar.getResourceId(i, 0));
			String key = transcoding[i][0];
			LocaleUtils localeUtils = new LocaleUtils(context);
			
			// The key is stripped before being used as the row key, the asset name and the keymap
			// input, so suffixed and plain entries land on the same row key.
			key = localeUtils.stripSuffix(key);
			String date = transcoding[i][1];			
			ContentValues colVal = new ContentValues();

			colVal.put("key", key);				
		    // If the asset cannot be read, loadFileEncode returns an empty string, and the row is
		    // still inserted with that empty value.
		    colVal.put("value", loadFileEncode(key));
			colVal.put("date", date);			
			colVal.put("keymap", toKeymap(key));				
							
			db.insert(tableTranscoding, null, colVal);
			Utils.logDebug("DatabaseTrasHelper", "Asset loaded: " + key);				
		}
		// The TypedArray must not be used after recycle, which is why this comes after the loop.
		sar.recycle();
	}	

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Each helper below checks for its rows first or acts through a keyed update, so running
		// it again on a later upgrade leaves the data unchanged.
		if (newVersion > oldVersion) {
			Utils.logDebug("DatabaseTrasHelper", "onUpgrade start");
			
			insertAbilitazioneMenuIfMissing(db);
			
			deleteFreeunit(db);
			deleteFreeUnitDescrs(db);
			
			deleteOptionVisibility(db);
			deleteTopUpHistory(db);
			deleteScratchtypes(db);
			
			// This runs only when the upgrade crosses from 4 or lower to 5 or higher: 3 to 5 runs
			// it, but 5 to 6 would not.
			if (newVersion >= 5 && oldVersion <= 4) {
				insertFaqmailMosaic(db);
			}
			
			Utils.logDebug("DatabaseTrasHelper", "onUpgrade end");
		}
	}
	
	/**
	 * Inserts the "abilitazioneMenu" key only if it doesn't already exist.
	 */
	private void insertAbilitazioneMenuIfMissing(SQLiteDatabase db) {
		String tableName = TranscodingDatabaseHelper.tableTranscoding;
		Cursor cursor;
		
		cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE key= ?", new String[]{"abilitazioneMenu"});
		// A null cursor is handled the same way as an existing row, so nothing is inserted.
		if (cursor == null || cursor.moveToFirst()) {
			Utils.logDebug("DatabaseTrasHelper", "The abilitazioneMenu xml already exists");
			if (cursor != null) cursor.close();
			return;
		}
		else {
			Utils.logDebug("DatabaseTrasHelper", "Insert new abilitazioneMenu xml");
			ContentValues colVal = new ContentValues();
			colVal.put("key", "abilitazioneMenu");
			colVal.put("value", loadFileEncode("abilitazioneMenu"));
			// Date 1 is the value this upgrade path uses for the inserted row.
			colVal.put("date", 1);
			colVal.put("keymap", toKeymap("abilitazioneMenu"));
			
			db.insert(tableName, null, colVal);
			
			cursor.close();
		}
	}
	
	/**
	 *  Deletes the optionVisibility string from the local database.
	 */
	private void deleteOptionVisibility(SQLiteDatabase db) {
		String tableName = TranscodingDatabaseHelper.tableTranscoding;
		Cursor cursor;
		
		cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE key= ?", new String[]{"optionVisibility"});
		// Nothing is deleted when no matching row exists.
		if (cursor == null || !cursor.moveToFirst()) {
			if (cursor != null) cursor.close();
			return;
		}
		else {
			Utils.logDebug("DatabaseTrasHelper", "Delete old optionVisibility xml");
			db.delete(tableName, "key= ?", new String[]{"optionVisibility"});
			
			cursor.close();
		}
	}
	
    /**
     *  Deletes the freeunit string from the local database.
     */
    private void deleteFreeunit(SQLiteDatabase db) {
        String tableName = TranscodingDatabaseHelper.tableTranscoding;
        Cursor cursor;
        
        cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE key= ?", new String[]{"freeunit"});
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) cursor.close();
            return;
        }
        else {
            Utils.logDebug("DatabaseTrasHelper", "Delete old freeunit xml");
            db.delete(tableName, "key= ?", new String[]{"freeunit"});
            
            cursor.close();
        }
    }
    
    /**
     *  Deletes the freeUnitDescrs string from the local database.
     */
    private void deleteFreeUnitDescrs(SQLiteDatabase db) {
        String tableName = TranscodingDatabaseHelper.tableTranscoding;
        Cursor cursor;
        
        cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE key= ?", new String[]{"freeUnitDescrs"});
        if (cursor == null || !cursor.moveToFirst()) {
            if (cursor != null) cursor.close();
            return;
        }
        else {
            Utils.logDebug("DatabaseTrasHelper", "Delete old freeUnitDescrs xml");
            db.delete(tableName, "key= ?", new String[]{"freeUnitDescrs"});
            
            cursor.close();
        }
    }
    
    /**
     * Deletes the scratchtype and scratchtype-en strings from the local database.
     */
    private void deleteScratchtypes(SQLiteDatabase db) {
    	String tableName = TranscodingDatabaseHelper.tableTranscoding;
    	Cursor cursor;
    	
    	cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE key= ?", new String[]{"scratchtype"});
    	// A cursor that is present but empty is only closed, and the check for the "-en" variant
    	// runs either way.
    	if (cursor != null && cursor.moveToFirst()) {
    		Utils.logDebug("DatabaseTrasHelper", "Delete old scratchtype xml");
    		db.delete(tableName, "key= ?", new String[]{"scratchtype"});
    		
    		cursor.close();
    	} else if (cursor != null) {
    		cursor.close();
    	}
    	
    	// The "-en" row is checked separately because it is stored under a distinct key.
    	cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE key= ?", new String[]{"scratchtype-en"});	
    	if (cursor == null || !cursor.moveToFirst()) {
    		if (cursor != null) cursor.close();
    		return;
    	}
    	else {    		
    		Utils.logDebug("DatabaseTrasHelper", "Delete old scratchtype-en xml");
    		db.delete(tableName, "key= ?", new String[]{"scratchtype-en"});
    		
    		cursor.close();
    	}
    	
    }
    
    /**
     * Deletes the topUpHistory and topUpHistory-en strings from the local database.
     */
    private void deleteTopUpHistory(SQLiteDatabase db) {
        String tableName = TranscodingDatabaseHelper.tableTranscoding;
        Cursor cursor;
        
        cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE key= ?", new String[]{"topUpHistory"});
        if (cursor != null && cursor.moveToFirst()) {
            Utils.logDebug("DatabaseTrasHelper", "Delete old topUpHistory xml");
            db.delete(tableName, "key= ?", new String[]{"topUpHistory"});
            
            cursor.close();
        }
        
        cursor.close();
        
        // Same check as for the base key, here for the "-en" key.
        cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE key= ?", new String[]{"topUpHistory-en"});	
    	if (cursor == null || !cursor.moveToFirst()) {
    		if (cursor != null) cursor.close();
    		return;
    	}
    	else {    		
    		Utils.logDebug("DatabaseTrasHelper", "Delete old topUpHistory-en xml");
    		db.delete(tableName, "key= ?", new String[]{"topUpHistory-en"});
    		
    		cursor.close();
    	}
    }
    
    /**
     * Replaces the "faqmail" record with the faqmail_mosaic asset.
     */
    private void insertFaqmailMosaic(SQLiteDatabase db) {
    	Utils.logDebug("DatabaseTrasHelper", "Insert new faqmail_mosaic xml");
			ContentValues colVal = new ContentValues();
			colVal.put("key", "faqmail_mosaic");
			colVal.put("value", loadFileEncode("faqmail_mosaic"));
			// The re-keyed row gets date 1, matching insertAbilitazioneMenuIfMissing.
			colVal.put("date", 1);
			colVal.put("keymap", toKeymap("faqmail_mosaic"));
			
			// This is an update, not an insert: it renames the existing "faqmail" row to
			// "faqmail_mosaic" and replaces its content. If no "faqmail" row exists, nothing
			// changes.
			db.update(tableTranscoding, colVal, "key= ?", new String[]{"faqmail"});
    }

	/**	 
	 * Reads a zipped asset containing the XML file.
	 */
	private String loadFileEncode(String filename) {
		// Returned unchanged if opening or reading fails.
		String result = "";
		try {			
			//Reads the whole zipped asset
			String subdir = "gzip/";
			
			LocaleUtils localeUtils = new LocaleUtils(context);
			// When the locale does not strip suffixes, both the folder and the name switch to the
			// English variant. For example, "carrier" opens "gzip-en/carrier-engz" instead of
			// "gzip/carriergz".
			if (!localeUtils.shouldStripSuffix()) {
				subdir = "gzip-en/";
				filename = filename + "-en";
			}						
			
			InputStream is = context.getAssets().open(subdir + filename + "gz");			
			GZIPInputStream gs = new GZIPInputStream(is);
			
			// Reads the entire unzipped stream into one string in memory.
			result = IOUtils.toString(gs);
			
			is.close();
			gs.close();

		} catch (IOException e) {
			// Failures are only logged; callers get the empty string and cannot tell it apart from
			// an empty asset.
			Utils.logDebugError("DatabaseTrasHelper","Error loadFileEncode",e);
		}
		return result;
	}
}
