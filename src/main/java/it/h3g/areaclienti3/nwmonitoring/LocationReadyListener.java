/*
 * Marks a BaseDataCollector's location as ready and asks it to check completion; the collector
 * finishes only once its signal is ready too.
 */
package it.h3g.areaclienti3.nwmonitoring;

class LocationReadyListener implements DataReadyListener
{
    final BaseDataCollector monitor;

    LocationReadyListener(BaseDataCollector pmonitor)
    {
        monitor = pmonitor;
    }

    public void onDataReady()
    {
        NetworkMonitoringUtils.log("DATA-READY", "Location is ready");
        monitor.locationReady = true;
        BaseDataCollector.checkComplete(monitor);
    }
}
