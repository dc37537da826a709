package it.h3g.areaclienti3.transcoding;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Helper class to interact with the tables containing transcodifications and
 * splash screens.
 * 
 */
public class TranscodingController extends Application {
	private TranscodingDatabaseHelper helper;
	private SQLiteDatabase database;
	private final String tag = "DatabaseTrasController";

	public TranscodingController(TranscodingDatabaseHelper databaseHelper) {
		this.helper = databaseHelper;
	}

	/**
	 * Each method locks this controller, so open, close and queries from different threads do not
	 * interleave on the shared connection.
	 */
	synchronized public void open() {
		// Repeated open() calls reuse the open connection. A closed one is reopened.
		if (database == null || !database.isOpen()) {
			// Here we can make queries with rawQuery()/query(), or alter (modify) 
			// the database with execSQL()
			database = helper.getWritableDatabase();
		}
	}

	synchronized public void close() {
		if (database != null && database.isOpen()) {
			database.close();
		}
	}
	
	/**
	 * Reloads the <transcodingTable> table from the bundled assets.
	 */
	synchronized public void reload() {
		// Deletes and rebuilds transcodingTable only; splashTable is left as it is. Requires
		// open() first.
		helper.loadAssets(database);
	}

	/**
	 * Reads the database to obtain the XML content in the <transcodingTable> table
	 * 
	 * @param key The key map used in the <transcodingTable> table
	 * @return A {@link Cursor} containing the result
	 */           
	synchronized public Cursor findTranscoding(String key) {
		// A null key is looked up as the text "null". The caller owns the returned cursor and must
		// close it.
		return database.query(TranscodingDatabaseHelper.tableTranscoding, null, "key= ?", new String[] { String.valueOf(key) }, null, null, null);
	}

	/**
	 * Reads the database to obtain the XML content in the <splashTable> table
	 * @param key The key map used in the <splashTable> table
	 * @return A {@link Cursor} containing the result
	 */ 
	synchronized public Cursor findSplash(String key) {
		return database.query(TranscodingDatabaseHelper.tableSplash, null,
				"key= ?", new String[] { String.valueOf(key) }, null, null, null);
	}
	
	/**
	 * Updates a record in the <transcodingTable> table
	 * 
	 * @param xml The XML content to insert into the database
	 * @param date Date of the XML file to insert in the <transcodingTable>
	 * 	           table
	 * @param key Key that identifies the record to update in the
	 *            <transcodingTable> table
	 */
	synchronized public void updateTranscoding(String xml, String date, String key) {
		
		// Set new values to update 
		ContentValues newTranscoding = new ContentValues();
		newTranscoding.put("value", xml);
		newTranscoding.put("date", date);

		String[] params = new String[] { key };

		// update the line
		database.update(TranscodingDatabaseHelper.tableTranscoding, newTranscoding, "key=?", params);
	}
	
	/**
	 * Updates a record in the <splashTable> table
	 * 
	 * @param xml The XML content to insert into the database
	 * @param file Filename of the image file 
	 * @param date Date of the splashscreen to insert in the <splashTable> table
	 * @param key Key that identifies the record to update in the <splashTable> table
	 */
	synchronized public void updateSplash(String xml, String file, String date, String key) {
		
		// Set new values to update 
		ContentValues newSplash = new ContentValues();
		newSplash.put("value", xml);
		newSplash.put("name", file);
		newSplash.put("date", date);

		String[] params = new String[] { key };

		// update the line
		database.update(TranscodingDatabaseHelper.tableSplash, newSplash, "key=?", params);
	}

	/**
	 * Return the list of tuples in the table.
	 * @return A {@link Cursor} with the result.
	 */
	synchronized public Cursor listTranscodings() {
 		return database.query(TranscodingDatabaseHelper.tableTranscoding, null, null,
				null, null, null, null);		
	}
}
