/*
 * Reacts to network change broadcasts. With phone and location permissions, consent 1 and the same
 * IMSI as at consent time, it starts CollectDataService with the change-network action; otherwise
 * it only logs and releases the wake lock. A locked SIM also triggers a delayed recheck through
 * SimLockedRunnable.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

public class NetworkReceiver extends BroadcastReceiver {
    public NetworkReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkMonitoringUtils.log("NetworkReceiver", "OnReceive");
        // The wake lock is released here on the consent-denied and permission-denied paths; when the
        // service is started it stays held.
        WakeLockHelper.acquireWakeLock(context);
        // Se la SIM risultava bloccata, ricontrolla dopo un minuto
        if (PrefsHelper.getInstance().getBoolean(context, "SIM_LOCKED", false)) {
            NetworkMonitoringUtils.log("NetworkReceiver", "SIM_LOCKED");
            // The Handler is bound to the looper of the thread running onReceive, and the runnable
            // receives this receiver and the context.
            new Handler().postDelayed(new SimLockedRunnable(this, context), 60 * 1000);
        }

        if (NetworkMonitoringUtils.hasPhoneAndLocationPermissions(context)) {
            // controllo il consenso
            if (ConsentPrefs.getConsent(context) == 1) {
                // A changed IMSI means a different SIM from the one that gave consent, so no data
                // is collected for it.
                if (!ImsiConsentStore.hasImsiChanged(context)) {
                    Intent intentStart = new Intent(context, CollectDataService.class);
                    intentStart.setAction("it.h3g.areaclienti3.nwmonitoring.CHANGE_NETWORK_STATE");
                    context.startService(intentStart);
                } else {
                    NetworkMonitoringUtils.log("NetworkReceiver", "CONSENT DENIED FOR THIS IMSI");
                    WakeLockHelper.releaseWakeLock();
                }
            } else {
                NetworkMonitoringUtils.log("NetworkReceiver", "CONSENT DENIED");
                WakeLockHelper.releaseWakeLock();
            }
        } else {
            NetworkMonitoringUtils.log("NetworkReceiver", "Network change locked for PERMISSION DENIED");
            WakeLockHelper.releaseWakeLock();
        }
    }
}
