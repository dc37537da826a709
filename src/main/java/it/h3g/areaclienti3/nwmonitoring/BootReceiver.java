/*
 * Restarts network monitoring after the device finishes booting. A wake lock is held around the
 * check and the call, so the CPU stays awake while MonitoringController reads state and schedules
 * alarms.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver {

    public BootReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkMonitoringUtils.log("BootReceiver", "OnReceive");
        WakeLockHelper.acquireWakeLock(context);
        if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
            MonitoringController.startMonitoring(context);
        }
        WakeLockHelper.releaseWakeLock();
    }
}
