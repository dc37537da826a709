/*
 * Starts monitoring through MonitoringController when the SIM_LOCKED preference, read with a
 * default of false, is true; otherwise it does nothing.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;

class SimLockedRunnable implements Runnable {
    final NetworkReceiver receiver;
    final Context context;

    SimLockedRunnable(NetworkReceiver receiver, Context context) {
        this.receiver = receiver;
        this.context = context;
    }

    @Override
    public void run() {
        Boolean locked = PrefsHelper.getInstance().getBoolean(context, "SIM_LOCKED", false);
        if (locked) {
            MonitoringController.startMonitoring(context);
        }
    }
}
