package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;

/**
 * Back-off for pending sends: each collect run counts one step, and a retry is allowed only on
 * steps 1, 2, 4, 8, ... so retries thin out while sending keeps failing.
 */
public class RetryCounter {

    private static RetryCounter instance;

    private RetryCounter() {
    }

    public static synchronized RetryCounter getInstance() {
        if (instance == null) {
            instance = new RetryCounter();
        }
        return instance;
    }

    /**
     * Advances the step and tells whether the new step is a power of two.
     */
    public synchronized boolean isPowerOfTwoStep(Context context) {
        int step = PrefsHelper.getInstance().getInt(context, "RETRY_STEP", 0) + 1;
        PrefsHelper.getInstance().saveInt(context, "RETRY_STEP", step);
        return (step & (step - 1)) == 0;
    }

    /**
     * After a send attempt: a failure keeps the current step, a success resets it.
     */
    public synchronized void resetOrKeepStep(boolean failed, String tag, Context context) {
        if (!failed) {
            PrefsHelper.getInstance().saveInt(context, "RETRY_STEP", 0);
        }
        NetworkMonitoringUtils.log("RETRY-STEP", tag + " failed: " + failed + " step: "
                + PrefsHelper.getInstance().getInt(context, "RETRY_STEP", 0));
    }
}
