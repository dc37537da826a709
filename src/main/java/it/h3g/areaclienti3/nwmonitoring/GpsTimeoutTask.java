/*
 * Runs on the Timer thread once the GPS timeout elapses. If the thread that started location
 * updates is still alive, it posts message 0 to the tracker's GpsFallbackHandler.
 */
package it.h3g.areaclienti3.nwmonitoring;

import java.util.TimerTask;

class GpsTimeoutTask extends TimerTask {
    final LocationTracker tracker;

    GpsTimeoutTask(LocationTracker tracker) {
        this.tracker = tracker;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        // Any exception is dropped, so the timer thread ends quietly.
        try {
            if (this.tracker.waitingThread.isAlive()) {
                this.tracker.handler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
        }
    }
}
