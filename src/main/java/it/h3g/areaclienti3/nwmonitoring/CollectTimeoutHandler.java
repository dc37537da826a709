/*
 * On message 0 it marks the owning LocationThread as timed out and logs it; every message then
 * asks that thread to try completing.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.os.Handler;
import android.os.Message;

class CollectTimeoutHandler extends Handler
{
    final LocationThread collector;

    CollectTimeoutHandler(LocationThread locationthread)
    {
        collector = locationthread;
    }

    public void handleMessage(Message message)
    {
        if(message.what == 0)
        {
            collector.timedOut = true;
            NetworkMonitoringUtils.log("TIMEOUT", "COLLECT_DATA_TIMEOUT");
        }
        collector.tryComplete();
    }
}
