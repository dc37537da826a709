package it.h3g.areaclienti3.cache2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class CacheStore {

    private SQLiteDatabase database;
    private CacheDatabaseHelper helper;

    public CacheStore(CacheDatabaseHelper helper) {
            this.helper = helper;
    }

    public void open() {
            // Here we can make queries with rawQuery() or query(), or alter the database with execSQL()
            database = helper.getWritableDatabase();
    }

    public void close() {
            // open() must have been called first, or database is still null.
            database.close();
    }
    
    /**
     * Put a key-value pair on the Cache.
     * 
     * @param key The key
     * @param value The value
     * @return <code>true</code> if the operation succeeded, otherwise <code>false</code>
     */
    public boolean put(String key, String value) {
    	ContentValues colVal = new ContentValues();
    	// put the String to store in the key map table
    	colVal.put("key", key);
    	colVal.put("value", value);
    	// key is the primary key, so putting an existing key replaces its row instead of adding a
    	// second one. insertWithOnConflict returns -1 only on error.
    	return database.insertWithOnConflict("cacheTable", null, colVal, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }
    
    /**
     * Remove a key form the cache (and its corresponding value).
     * 
     * @param key The key to remove
     * @return <code>true</code> if the operation succeeded, otherwise <code>false</code>
     */
    public boolean remove(String key) {
    	int result = 0;   	
    	String[] params = new String[]{key};
    	result = database.delete("cacheTable", "key=?",params);
    	// Also false when the key was not present, because no row was deleted.
    	return (result!=0);		
    }
    
    /**
     * Remove all the keys and values in the cache
     * 
     * @return <code>true</code> if the operation succeeded, otherwise <code>false</code>
     */
    public boolean clear() {
    	int result = 0;	
    	result = database.delete("cacheTable", null,null);
    	// Clearing an already empty table returns false even though nothing failed.
    	return (result!=0);		
    }
    
    /**
     * Retrieve the value corresponding to the specified key.
     * 
     * @param key The key we are looking for
     * @return A {@link Cursor} with the result
     */
	public Cursor getValue(String key) {
		// A missing key gives an empty cursor, which the caller must close. A null key is looked
		// up as the text "null".
		return database.query("cacheTable",new String[]{"value"},"key= ?", new String[]{String.valueOf(key)}, null, null, null);
	}
}
