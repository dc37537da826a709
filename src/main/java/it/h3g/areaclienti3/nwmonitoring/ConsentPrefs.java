/*
 * Stores the monitoring consent code and the MSISDN tied to it in preferences, and applies a new
 * consent decision. applyConsent clears the pending flag and saves the code. It then starts
 * monitoring for code 1 or stops it for code 2, and always starts SendConsentService with the code
 * so the decision is sent or queued.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

/**
 * Gestisce il consenso e l'MSISDN nelle preferenze
 */
public class ConsentPrefs {
    /**
     * Last value read; getConsent overwrites it from preferences on each call.
     */
    private static int consent;
    public static int getConsent(Context context) {


            // Returns 0 when no consent was ever saved; elsewhere the code uses 1 for granted and
            // 2 for denied.
            consent = PrefsHelper.getInstance().getInt(context, "CONSENT", 0);
        return consent;
    }

    public static void saveConsent(int value, Context context) {

            PrefsHelper.getInstance().saveInt(context, "CONSENT", value);
    }

    /**
     * Copies the last logged-in user's MSISDN into the consent record, or an empty string when
     * none is stored.
     */
    public static void restoreMsisdn(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("lastUserData", Context.MODE_PRIVATE);
        String msisdn = sharedPreferences.getString("msisdn","");
        saveMsisdn(msisdn, context);
    }

    public static void saveMsisdn(String msisdn, Context context){
        PrefsHelper.getInstance().saveString(context, "LAST_MSISDN_CONSENT", msisdn);
        NetworkMonitoringUtils.log("UPDATE-MSISDN", "New MSISDN: " + msisdn);
    }

    public static String getMsisdn(Context context) {

            return PrefsHelper.getInstance().getString(context, "LAST_MSISDN_CONSENT", "");
    }

    public static void applyConsent(int res, Context context) {

        PrefsHelper.getInstance().saveBoolean(context, "pendingConsents", false);

        saveConsent(res, context);
        if (res == 1) {
            // The IMSI is saved before monitoring starts, because startMonitoring skips collecting
            // when hasImsiChanged reports a different SIM.
            ImsiConsentStore.setImsiConsent(context);
            restoreMsisdn(context);
            MonitoringController.startMonitoring(context);
        } else if (res == 2) {
            MonitoringController.stopMonitoring(context);
        }
        Intent intent = new Intent(context, SendConsentService.class);
        intent.putExtra("CONSENT", res);
        context.startService(intent);

    }
}
