package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.os.PowerManager;

/**
 * One partial wake lock shared by the whole process, created on the first acquire.
 */
public class WakeLockHelper
{
    private static PowerManager.WakeLock wakeLock;
    
    
    /** Acquire a partial wake lock, if not already held. */
    public static synchronized void acquireWakeLock(Context ctx)
    {
        if(wakeLock == null)
        {
            PowerManager powerManager = (PowerManager)ctx.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "WAKE");
        }
        // The isHeld check keeps repeated acquires from stacking, so a single release frees it.
        if(!wakeLock.isHeld())
            wakeLock.acquire();
    }

    /** Release the partial wake lock, if held. */
    public static synchronized void releaseWakeLock()
    {
        if(wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }
}
