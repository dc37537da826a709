package it.h3g.areaclienti3.cache2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import it.h3g.areaclienti3.util.Utils;

/**
 * Helper class for databases used for cache.
 */
public class CacheDatabaseHelper extends SQLiteOpenHelper {		

	private static CacheDatabaseHelper instance = null;

	public static synchronized CacheDatabaseHelper getInstance(Context c) {
		// The application context is kept, so the single helper outlives any Activity that asked
		// for it.
		if (instance == null)
			instance = new CacheDatabaseHelper(c.getApplicationContext());
		return instance;
	}

	/* This constructor has to be private to prevent accidental initialization of the helper.
	 * To get an instance use {@link getInstance}. 
	 */
	private CacheDatabaseHelper(Context context) {
		// Version 1. Raising it runs onUpgrade, which changes nothing.
		super(context, "database", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Utils.logDebug("DatabaseCacheHelper", "Create table cache");
		db.execSQL("CREATE TABLE IF NOT EXISTS cacheTable (key varchar(255) primary key, value text);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// insert upgrade code here
	}
}
