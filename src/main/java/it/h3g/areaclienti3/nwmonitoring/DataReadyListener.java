/*
 * Callback that a data source invokes once its data is ready to be read.
 */
package it.h3g.areaclienti3.nwmonitoring;

public interface DataReadyListener
{
    public abstract void onDataReady();
}
