/*
 * Timer task that posts message 0 to the LocationThread's handler, so the timeout is handled on
 * the handler's thread.
 */
package it.h3g.areaclienti3.nwmonitoring;

import java.util.TimerTask;

class CollectTimeoutTask extends TimerTask
{
    final LocationThread collector;

    CollectTimeoutTask(LocationThread pcollector)
    {
        collector = pcollector;
    }

    public void run()
    {
        collector.handler.sendEmptyMessage(0);
    }
}
