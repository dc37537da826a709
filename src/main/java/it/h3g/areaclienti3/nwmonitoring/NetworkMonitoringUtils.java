/*
 * Static helpers for network monitoring: JSON payloads built with Gson, a comma-separated row for
 * logging, HMAC signing, the app version code and an HTTP date. It also holds the permission
 * checks that the settings listeners share. The permission helpers always look at READ_PHONE_STATE
 * before ACCESS_COARSE_LOCATION. As a result, the arrays from getMissingPermissions,
 * getMissingPermissionMessageIds and getMissingPermissionRationaleIds line up index by index when
 * computed from the same permission state.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.permissions.PermissionHelper;
import it.h3g.areaclienti3.permissions.PermissionState;
import it.h3g.model.ConsentData;
import it.h3g.model.NetworkData;
import it.h3g.model.ReportData;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class NetworkMonitoringUtils {

    private static String logTag = "NW-MONITORING - ";

    /**
     * Records are converted in list order through toNetworkData, and the three identifiers are
     * stored as numbers. A null list throws on the loop, while an empty list gives an empty
     * dataValues list.
     */
    public static String buildReportJson(List<NetworkDataRecord> networkDataRecords, long msisdn, long imei, long imsi) {

        ReportData reportForJSON = new ReportData();
        reportForJSON.setImei(imei);
        reportForJSON.setImsi(imsi);
        reportForJSON.setMsisdn(msisdn);
        ArrayList<NetworkData> dataValues = new ArrayList<>();
        for (NetworkDataRecord r : networkDataRecords) {
            dataValues.add(r.toNetworkData());
        }
        reportForJSON.setDataValues(dataValues);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String jsonData = gson.toJson(reportForJSON, ReportData.class);
        log("JSON_DATA", jsonData);

        return jsonData;
    }

    /**
     * Serialised as a JSON array of ConsentData, so an empty list gives [].
     */
    public static String buildConsentsJson(ArrayList<ConsentData> consentDataRecords) {
        ConsentData[] d = consentDataRecords.toArray(new ConsentData[consentDataRecords.size()]);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String consentsJson = gson.toJson(d, ConsentData[].class);
        log("JSON_CONSENTS", consentsJson);
        return consentsJson;

    }

    // logging disattivato: il metodo non scrive nulla
    public static void log(String tag, String message) {
    }

    /**
     * Builds 22 comma-separated fields ending in a semicolon and newline: msisdn, timestamp, IMEI,
     * the stored IMSI consent, then the record's fields from event to extra. The row is passed
     * only to log.
     */
    public static void logReportRow(NetworkDataRecord networDataRecord, Context context) {
        NetworkStateCollector nw = new NetworkStateCollector(context);
        new AppSettings(context);
        String row = ConsentPrefs.getMsisdn(context) + "," +
                networDataRecord.getTimestamp() + "," +
                nw.getImei() + "," +
                ImsiConsentStore.getImsiConsent(context) + "," +
                networDataRecord.getEvent() + "," +
                networDataRecord.getNetworkState() + "," +
                networDataRecord.getLatitude() + "," +
                networDataRecord.getLongitude() + "," +
                networDataRecord.getPositionAccuracy() + "," +
                networDataRecord.getGps() + "," +
                networDataRecord.getMobileOperator() + "," +
                networDataRecord.getLac() + "," +
                networDataRecord.getCellId() + "," +
                networDataRecord.getgCell() + "," +
                networDataRecord.getSignalStrength() + "," +
                networDataRecord.getFlightMode() + "," +
                networDataRecord.isDataEnabled() + "," +
                networDataRecord.isWifiConnected() + "," +
                networDataRecord.getBatteryLevel() + "," +
                networDataRecord.getCallState() + "," +
                networDataRecord.getClientVersion() + "," +
                networDataRecord.getExtra() + ";\n";
        log("CSV_DATA", row);
    }

    /**
     * componentStatus is expected to be one of PackageManager's COMPONENT_ENABLED_STATE values.
     * DONT_KILL_APP applies the change without killing the app process.
     */
    public static void setComponentEnabled(Context context, int componentStatus, Class<?> applicationClass){
        ComponentName componentName = new ComponentName(context, applicationClass);
        PackageManager packageManager = context.getPackageManager();
        packageManager.setComponentEnabledSetting(componentName, componentStatus, PackageManager.DONT_KILL_APP);
    }

    /**
     * The signed message is the prefix, a blank line, the parameters and another blank line. The
     * ASCII round trip replaces every non-ASCII character with '?', and the result is hashed from
     * its default-charset bytes. The 32-byte digest becomes 44 Base64 characters ending in one
     * '='. URL encoding then turns '+', '/' and '=' into %2B, %2F and %3D. Any exception returns
     * the initial signature unchanged.
     */
    public static String signHmac(String parameters){

        String signature = "";
        String secretlong = "YOUR_HMAC_PREFIX";
        String secretlong2 = new String(secretlong + "\n\n" + parameters + "\n\n");

        try {

            String daCodificare = new String(secretlong2.getBytes("ASCII"));
            final Mac mac = Mac.getInstance("hmacSHA256");

            final SecretKeySpec secret = new SecretKeySpec("YOUR_HMAC_KEY".getBytes(), "hmacSHA256");
            mac.init(secret);
            final byte[] digest = mac.doFinal(daCodificare.getBytes());
            String s =  Base64.encodeToString(digest, Base64.NO_WRAP);

            signature = URLEncoder.encode(s, "UTF-8");
        }catch(Exception worstException)
        {

        }
        return signature;
    }

    /**
     * Stays -1 when the package lookup throws.
     */
    public static int getAppVersionCode(Context context){
        int currentVersionCode = -1;
        try {
            currentVersionCode = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode;

        } catch (Exception e) {
            e.printStackTrace();
            }
        return currentVersionCode;
    }

    /**
     * Produces the HTTP date layout with English day and month abbreviations, 24-hour time and the
     * GMT zone. A new formatter is made on each call, so no formatter is shared between threads.
     */
    public static String getHttpDate(){

            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            return simpleDateFormat.format(calendar.getTime());

    }

    // ========================================================================
    // Gestione permessi tramite PermissionHelper
    // ========================================================================

    /**
     * Torna true se sia READ_PHONE_STATE sia ACCESS_COARSE_LOCATION sono già concessi.
     */
    public static boolean hasPhoneAndLocationPermissions(Context context) {
        // Short-circuits: location is checked only when phone state is granted.
        return PermissionHelper.isGranted(context, Manifest.permission.READ_PHONE_STATE)
                && PermissionHelper.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Torna gli ID delle stringhe messaggio per i permessi mancanti.
     */
    public static int[] getMissingPermissionMessageIds(Context context) {
        // Ids are added in the same order as in getMissingPermissions. With only location missing,
        // the three arrays are [ACCESS_COARSE_LOCATION], [permission_rationale_message1] and
        // [permission_rationale_message2_loc]; with both granted, all three are empty.
        List<Integer> ids = new ArrayList<>();
        if (!PermissionHelper.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            ids.add(R.string.permission_rationale_message_devicedata);
        }
        if (!PermissionHelper.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ids.add(R.string.permission_rationale_message1);
        }
        // Copies the boxed Integer list into a primitive array one entry at a time.
        int[] result = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    /**
     * Torna gli ID delle stringhe rationale per i permessi mancanti.
     */
    public static int[] getMissingPermissionRationaleIds(Context context) {
        // Same phone-then-location order as the message ids, so entry i of both arrays refers to
        // the same permission.
        List<Integer> ids = new ArrayList<>();
        if (!PermissionHelper.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            ids.add(R.string.permission_rationale_message2_devicedata);
        }
        if (!PermissionHelper.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            ids.add(R.string.permission_rationale_message2_loc);
        }
        int[] result = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            result[i] = ids.get(i);
        }
        return result;
    }

    /**
     * Torna l'array dei permessi mancanti.
     */
    public static String[] getMissingPermissions(Context context) {
        // The phone-then-location order here is the order both id helpers follow.
        List<String> perms = new ArrayList<>();
        if (!PermissionHelper.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            perms.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (!PermissionHelper.isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            perms.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return perms.toArray(new String[0]);
    }

    /**
     * Torna true se TUTTI i risultati dei grant sono GRANTED (false se l'array è null).
     */
    public static boolean allGranted(int[] grantResults) {
        boolean all;
        if (grantResults != null) {
            all = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    all = false;
                }
            }
        } else {
            all = false;
        }
        return all;
    }

    /**
     * Torna true se almeno uno dei permessi obbligatori è NEVER_ASK_AGAIN.
     */
    public static boolean isAnyPermissionPermanentlyDenied(Context context) {
        // Location is checked first; phone state is queried only when location is not
        // NEVER_ASK_AGAIN.
        return PermissionHelper.getPermissionState(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PermissionState.NEVER_ASK_AGAIN
                || PermissionHelper.getPermissionState(context, Manifest.permission.READ_PHONE_STATE)
                == PermissionState.NEVER_ASK_AGAIN;
    }

}
