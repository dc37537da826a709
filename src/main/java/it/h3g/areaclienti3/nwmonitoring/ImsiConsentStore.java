/*
 * Stores in preferences the IMSI under which consent was given, and compares it with the SIM's
 * current IMSI read through NetworkStateCollector.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;

public class ImsiConsentStore {

    public static void setImsiConsent(Context context) {
        String imsi = new NetworkStateCollector(context).getImsi();
        PrefsHelper.getInstance().saveString(context, "IMSI_CONSENT", imsi);
    }

    public static String getImsiConsent(Context context) {
        return PrefsHelper.getInstance().getString(context, "IMSI_CONSENT", "");
    }

    public static boolean hasImsiChanged(Context context) {
        String currentImsi = new NetworkStateCollector(context).getImsi();
        String imsiConsent = PrefsHelper.getInstance().getString(context, "IMSI_CONSENT", "");
        NetworkMonitoringUtils.log("IMSI-CHECK", "IMSI_CONSENT: " + imsiConsent + " IMSI_NOW: " + currentImsi);
        // A null current or stored IMSI counts as changed, and only an exact match returns false.
        if (currentImsi != null && imsiConsent != null && currentImsi.equals(imsiConsent)) {
            return false;
        }
        return true;
    }

    public static boolean isImsiConsentValid(Context context) {
        String imsiConsent = getImsiConsent(context);
        // Returns false only when the stored value is exactly -2; any other stored value counts as
        // valid.
        return !"-2".equals(imsiConsent);
    }
}
