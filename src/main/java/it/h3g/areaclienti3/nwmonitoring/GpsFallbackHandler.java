/*
 * Runs the GPS timeout fallback on the thread that created this handler. When GpsTimeoutTask posts
 * message 0 and no fix has arrived yet, it takes a fresh last-known network location and marks it
 * cached if one is found. It then notifies the tracker's callback even if no location was found.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.os.Handler;
import android.os.Message;

class GpsFallbackHandler extends Handler {
    final LocationTracker tracker;

    GpsFallbackHandler(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        if (message.what == 0 && this.tracker.lastLocation == null) {
            NetworkMonitoringUtils.log("GPS", "GPS_NO_SERVICE");
            if (Thread.currentThread().isAlive()) {
                LocationTracker locationTracker = this.tracker;
                locationTracker.lastLocation = locationTracker.getLocation("network");
                if (this.tracker.lastLocation != null) {
                    this.tracker.cachedLocation = true;
                }
                this.tracker.callback.onDataReady();
            }
        }
    }
}
