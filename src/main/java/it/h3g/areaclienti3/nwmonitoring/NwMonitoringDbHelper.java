/*
 * SQLite store for network monitoring samples in the data table and consent entries in the
 * consents table, shared through one lazily created instance. addRecord can first trim the oldest
 * rows, using a row count cached in preferences, and then hands off to insertRecord. insertRecord
 * drops a near duplicate of the last stored sample, inserts the row and raises the cached count.
 * The read methods load a whole table into a list. The data methods are synchronized on the
 * instance so the cached count and lastRecord stay consistent across threads.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import it.h3g.model.ConsentData;

import java.util.ArrayList;

public class NwMonitoringDbHelper extends SQLiteOpenHelper {

    /**
     * Used for preferences, AppSettings and logging; the first caller of getInstance supplies it.
     */
    private Context context;
    private static NwMonitoringDbHelper instance;
    /**
     * The last sample actually inserted, kept only in memory, so the duplicate check starts empty
     * after each process start.
     */
    private NetworkDataRecord lastRecord;

    /**
     * Full version 3 schema, used only for new databases; existing ones reach the same columns
     * through onUpgrade.
     */
    private final String createDataTableSql = "CREATE TABLE data (" +
            "_id INTEGER  PRIMARY KEY AUTOINCREMENT," +
            "timestamp DATETIME, event INTEGER, " +
            "networkState INTEGER, " +
            "latitude TEXT, " +
            "longitude TEXT, " +
            "positionAccuracy INT, " +
            "positionSource INTEGER, " +
            "mobileOperator TEXT, " +
            "lac NUMERIC, " +
            "cellId INTEGER, " +
            "signalStrength NUMERIC," +
            "flightMode INTEGER, " +
            "dataState INTEGER, " +
            "wifiConnected INTEGER, " +
            "gcell INTEGER, " +
            "batteryLevel INTEGER, " +
            "callState INTEGER, " +
            "clientVersion INTEGER, " +
            "extra TEXT);";

    private final String createConsentsTableSql = "CREATE TABLE consents (" +
            "_id INTEGER  PRIMARY KEY AUTOINCREMENT," +
            "timestamp DATETIME, " +
            "consent INTEGER, " +
            "imsi TEXT, " +
            "msisdn TEXT);";

    /**
     * Schema version 3; raising it requires a matching branch in onUpgrade.
     */
    private NwMonitoringDbHelper(Context context) {
        super(context, "NwMonitoring.db", null, 3);
        this.context = context;
    }

    /**
     * Lazy creation without synchronization; later callers get the instance built with the first
     * context.
     */
    public static NwMonitoringDbHelper getInstance(Context context){
        if(instance == null){
            instance = new NwMonitoringDbHelper(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Failures are only logged, so the tables may be missing and later queries will fail.
        try {
            db.execSQL(createDataTableSql);
            db.execSQL(createConsentsTableSql);
        } catch (Exception e) {
            NetworkMonitoringUtils.log("DbManager", "dB creation error");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        // The branches add up: from version 1 both blocks run, and from version 2 only
        // clientVersion is added. An exception skips the remaining statements and is logged, not
        // rethrown.
        try {

            if (oldVersion < 2) {
                sqLiteDatabase.execSQL("ALTER TABLE data ADD COLUMN callState INTEGER;");
                sqLiteDatabase.execSQL("ALTER TABLE data ADD COLUMN batteryLevel INTEGER;");
                NetworkMonitoringUtils.log("DbManager", "Local db updated" + " version 2");
            }
            if (oldVersion < 3) {
                sqLiteDatabase.execSQL("ALTER TABLE data ADD COLUMN clientVersion INTEGER;");
                NetworkMonitoringUtils.log("DbManager", "Local db updated" + " version 3");
            }

        } catch (Exception e) {            // error upgrading
            NetworkMonitoringUtils.log("DbManager", "Update error: " + e.getMessage());
        }
    }

    /**
     * The cached count is read under DATA_ROW_COUNT with -1 as the default, meaning not cached
     * yet. A negative value or reload=true triggers a count(*) query, but the queried value is
     * returned without being written back to preferences.
     */
    public synchronized int getRowCount(boolean reload) {

        int count = PrefsHelper.getInstance().getInt(context,"DATA_ROW_COUNT",-1);

        if(count < 0 || reload){

            final SQLiteDatabase db = getWritableDatabase();
            final Cursor cursor = db.rawQuery("select count(*) from data", null);
            cursor.moveToFirst();
            count = cursor.getInt(0);
            cursor.close();

        }

        return count;
    }

    public synchronized void setRowCount(int count){
        PrefsHelper.getInstance().saveInt(context,"DATA_ROW_COUNT",count);
    }

    /**
     * Trimming runs only when debug cleaning is enabled. Example: with max rows 1000 and diff 100,
     * a count of 1100 deletes the 100 lowest _id rows and sets the cached count to 1000 without
     * recounting.
     */
    public synchronized long addRecord(NetworkDataRecord data){
        int ROWS = getRowCount(false);

        AppSettings settings = new AppSettings(context);
        if(settings.isDebugDbClean()) {

            NetworkMonitoringUtils.log("DbManager", "ROW_COUNT: " + ROWS);

            if (ROWS >= settings.getDbMaxRows() + settings.getDbMaxDiff()) {
                // AUTOINCREMENT ids grow with insertion order, so ordering by _id selects the
                // oldest samples.
                String where = "_id in (select _id from data order by _id LIMIT " + settings.getDbMaxDiff() + ")";
                if (deleteRecords(where)) {
                    ROWS = settings.getDbMaxRows();
                    setRowCount(ROWS);
                    NetworkMonitoringUtils.log("DbManager", "DELETED_ROW_COUNT VAR:" + ROWS + "DB: " + getRowCount(true));
                }
            }
        }

        // The count is passed on so insertRecord can increase it after a successful insert.
        return insertRecord(data,ROWS);
    }

    /**
     * Only samples within 1000 ms of lastRecord are compared. lastRecord briefly takes the new
     * timestamp so the timestamps cannot make equals fail, and is then restored. Example: last at
     * 10000 and new at 10800 gives a delta of 800, so they are compared; a new one at 11001 gives
     * 1001 and is kept without comparison.
     */
    private boolean isNearDuplicate(NetworkDataRecord data){

        boolean result = false;

        if(lastRecord != null) {

            long lastRecordTimestamp = lastRecord.getTimestamp();
            long delta = Math.abs(lastRecordTimestamp - data.getTimestamp());

            if (delta <= 1000) {
                lastRecord.setTimestamp(data.getTimestamp());
                result = data.equals(lastRecord);
                lastRecord.setTimestamp(lastRecordTimestamp);
            }
        }
        return result;
    }

    /**
     * Returns -1 for a skipped near duplicate or an exception, otherwise the result of db.insert.
     * The cached count rises only when debug cleaning is enabled.
     */
    public synchronized long insertRecord(NetworkDataRecord data, int ROW_COUNT) {

        long result = -1;
        AppSettings settings = new AppSettings(context);

        if(isNearDuplicate(data)){
            NetworkMonitoringUtils.log("DbManager", "Skipping record because near duplicate.");
            return result;
        }

        try {
            final SQLiteDatabase db = this.getWritableDatabase();
            final ContentValues values = new ContentValues();
            values.put("timestamp", data.getTimestamp());
            values.put("event", data.getEvent());
            values.put("networkState", data.getNetworkState());
            values.put("latitude", data.getLatitude());
            values.put("longitude", data.getLongitude());
            values.put("positionAccuracy", data.getPositionAccuracy());
            // The positionSource column is filled from getGps.
            values.put("positionSource", data.getGps());
            values.put("mobileOperator", data.getMobileOperator());
            values.put("lac", data.getLac());
            values.put("cellId", data.getCellId());
            values.put("signalStrength", data.getSignalStrength());
            values.put("flightMode", data.getFlightMode());
            values.put("dataState", data.isDataEnabled());
            values.put("wifiConnected", data.isWifiConnected());
            values.put("extra", data.getExtra());
            values.put("gcell", data.getgCell());
            values.put("callState",data.getCallState());
            values.put("batteryLevel",data.getBatteryLevel());
            values.put("clientVersion",data.getClientVersion());

            long inserted = db.insert("data", null, values);

            if (inserted > 0 && settings.isDebugDbClean()) {
                ROW_COUNT++;
                setRowCount(ROW_COUNT);
                NetworkMonitoringUtils.log("DbManager", "ROWS_INCREASED: " + ROW_COUNT);
            }

            NetworkMonitoringUtils.logReportRow(data,context);

            // Keeps a reference to the caller's object, so later changes to that object also
            // affect the next duplicate check.
            lastRecord = data;
            result = inserted;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The database is opened outside the try, so only the insert itself is guarded; -1 means the
     * row was not stored.
     */
    public synchronized long insertConsent(ConsentData data){

        long result = -1;
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("timestamp", data.getTimeStamp());
        values.put("imsi", data.getImsi());
        values.put("consent", data.isConsent());
        values.put("msisdn", data.getMsisdn());

        try {
            result = db.insert("consents", null, values);
        }catch (Exception e){
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Loads every row of data into memory. The row _id is passed to setExtraValue, and extra text
     * goes to setExtra.
     */
    public synchronized ArrayList<NetworkDataRecord> getAllRecords() {

        ArrayList<NetworkDataRecord> result = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query("data", null, null, null, null, null, null);

        while (cursor.moveToNext()) {

            NetworkDataRecord nwData = new NetworkDataRecord();

            nwData.setExtraValue(cursor.getInt(cursor.getColumnIndex("_id")));
            nwData.setTimestamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
            nwData.setEvent(cursor.getString(cursor.getColumnIndex("event")));
            nwData.setNetworkState(cursor.getString(cursor.getColumnIndex("networkState")));
            nwData.setLatitude(cursor.getFloat(cursor.getColumnIndex("latitude")));
            nwData.setLongitude(cursor.getFloat(cursor.getColumnIndex("longitude")));
            nwData.setPositionAccuracy(cursor.getFloat(cursor.getColumnIndex("positionAccuracy")));
            nwData.setGps(cursor.getInt(cursor.getColumnIndex("positionSource")) > 0);
            nwData.setMobileOperator(cursor.getInt(cursor.getColumnIndex("mobileOperator")));
            nwData.setLac(cursor.getInt(cursor.getColumnIndex("lac")));
            nwData.setCellId(cursor.getInt(cursor.getColumnIndex("cellId")));
            nwData.setSignalStrength(cursor.getInt(cursor.getColumnIndex("signalStrength")));
            nwData.setFlightMode(cursor.getInt(cursor.getColumnIndex("flightMode")) > 0);
            nwData.setDataEnabled(cursor.getInt(cursor.getColumnIndex("dataState")) > 0);
            nwData.setWifiConnected(cursor.getInt(cursor.getColumnIndex("wifiConnected")) > 0);
            nwData.setExtra(cursor.getString(cursor.getColumnIndex("extra")));
            nwData.setgCell(cursor.getInt(cursor.getColumnIndex("gcell")));
            nwData.setBatteryLevel(cursor.getInt(cursor.getColumnIndex("batteryLevel")));
            nwData.setCallState(cursor.getInt(cursor.getColumnIndex("callState")));
            nwData.setClientVersion(cursor.getInt(cursor.getColumnIndex("clientVersion")));

            result.add(nwData);
        }

        cursor.close();

        return result;
    }

    /**
     * A consent counts as given only when the stored value is exactly 1. imsi and msisdn are TEXT
     * columns read with getLong, so SQLite converts them to integers.
     */
    public synchronized ArrayList<ConsentData> getAllConsents(){

        ArrayList<ConsentData> result = new ArrayList<>();

        SQLiteDatabase db = getReadableDatabase();

        Cursor cursor = db.query("consents",null,null,null,null,null,null);

        while (cursor.moveToNext()){
            ConsentData consentData = new ConsentData();
            consentData.setTimeStamp(cursor.getLong(cursor.getColumnIndex("timestamp")));
            consentData.setImsi(cursor.getLong(cursor.getColumnIndex("imsi")));
            consentData.setConsent((cursor.getInt(cursor.getColumnIndex("consent")) == 1));
            consentData.setMsisdn(cursor.getLong(cursor.getColumnIndex("msisdn")));

            result.add(consentData);
        }

        cursor.close();

        return result;
    }

    /**
     * Also clears the AUTOINCREMENT sequence entry, so new consent ids start again from 1. Returns
     * false if either statement throws.
     */
    public synchronized boolean clearConsents(){

        boolean result = true;

        SQLiteDatabase db = this.getWritableDatabase();

        try {
            db.execSQL("DELETE FROM 'consents'");
            db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME ='consents'");
        } catch (Exception e){
            NetworkMonitoringUtils.log("EXCP", e.getMessage());
            e.printStackTrace();
            result = false;
        }

        return result;
    }

    /**
     * With a clause, returns true only if at least one row was deleted. A null or empty clause
     * empties the table, resets its id sequence and returns false only on an exception. addRecord
     * resets its cached count only on true.
     */
    public synchronized boolean deleteRecords(String whereClause) {

        boolean result = true;
        SQLiteDatabase db = this.getWritableDatabase();

        if (whereClause != null && !whereClause.isEmpty()) {
            result = db.delete("data", whereClause, null) > 0;
        } else {
            try {
                db.execSQL("DELETE FROM 'data'");
                db.execSQL("DELETE FROM SQLITE_SEQUENCE WHERE NAME ='data'");
            } catch (Exception e) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Adds synthetic samples on the calling thread for as long as the stored consent equals 1.
     * Samples differ only by timestamp and go through addRecord, so any that fall within 1000 ms
     * of the last inserted one are skipped as near duplicates; ROWS counts only inserts that were
     * not rejected.
     */
    public void insertTestRecords(){

        int ROWS = 0;

        while(ConsentPrefs.getConsent(context) == 1){
            NetworkDataRecord record = new NetworkDataRecord();
            record.setCellId(0);
            record.setEvent("0");
            record.setTimestamp(System.currentTimeMillis());
            record.setNetworkState("0");
            record.setLatitude(0f);
            record.setLongitude(0f);
            record.setPositionAccuracy(0f);
            record.setGps(false);
            record.setMobileOperator(0);
            record.setLac(0);
            record.setSignalStrength(0);
            record.setFlightMode(false);
            record.setDataEnabled(false);
            record.setWifiConnected(false);
            record.setgCell(0);
            record.setBatteryLevel(0);
            record.setCallState(0);
            record.setClientVersion(0);
            record.setExtra("TEST_DB");

            long res = addRecord(record);

            if(res >= 0)
            ROWS++;

            if(ROWS%1000 == 0)
            NetworkMonitoringUtils.log("DbManager", "ROWS: " + ROWS);
        }
    }
}
