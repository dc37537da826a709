/*
 * Holds one period's output from NetworkStatsUtils.computeStats: accumulated time, averaged signal
 * level and the time that average covers.
 */
package it.h3g.areaclienti3.nwmonitoring;

class CollectResult
{
    long timeMillis;
    float signalValue;
    long signalTime;

    CollectResult()
    {
    	
    }
}
