/*
 * Marks a BaseDataCollector's signal as ready, logs it and asks the collector whether it can now
 * complete.
 */
package it.h3g.areaclienti3.nwmonitoring;

class SignalReadyListener implements DataReadyListener
{
    final BaseDataCollector monitor;

    SignalReadyListener(BaseDataCollector pmonitor)
    {
        monitor = pmonitor;
    }

    public void onDataReady()
    {
        NetworkMonitoringUtils.log("DATA-READY", "Signal is ready");
        monitor.signalReady = true;
        BaseDataCollector.checkComplete(monitor);
    }
}
