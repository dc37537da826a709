/*
 * Gathers a snapshot of phone, network and location state by running a NetworkStateCollector and a
 * LocationTracker and copying their state bundles into protected fields. Call start() first: each
 * monitor then reports through SignalReadyListener or LocationReadyListener, which set a ready
 * flag and call checkComplete. When the signal is ready, and the location is too or positioning is
 * disabled, tryComplete copies both bundles, stops the monitors and calls onComplete for
 * subclasses. The last signal strength, network state and operator are also persisted through
 * PrefsHelper.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class BaseDataCollector
{
	
    protected Context context;
    protected AppSettings config;
    /** The cell identifier */
    protected int cellId;
    /** The location area code */
    protected int lac;
    /** The last known mobile operator */
    protected String mobileOperator;
    /** The current phone network state */
    protected int phoneNetworkState;
    /** The current data network state */
    protected int dataNetworkState;
    /** The signal strength */
    protected int signalStrength;
    /** The current call state */
    protected int callState;
    /** The current location */
    protected Location location;
    /** Indicates if the current location is cached */
    protected boolean locationCached;
    /** The provider of the current location */
    protected String locationUsedProvider;
    /** Indicates if the flight mode is enabled */
    protected boolean flightMode;
    /** Indicates if the mobile data connection is enabled */
    protected boolean dataEnabled;
    /** Indicates the current battery level */
    protected int batteryLevel;
    /** The global cell identifier */
    protected int globalCell;
    /** The associated data set */
    protected String dataSet;
    /** phoneMonitor collects IDs, signal, state, flight mode, data enabled and battery level. */
    private NetworkStateCollector phoneMonitor;
    /** locationMonitor collects the location. */
    private LocationTracker locationMonitor;
    /** Collection mode passed to the location tracker */
    protected String collectionMode;
    /**
     * Set to true only by SignalReadyListener and LocationReadyListener; together they gate
     * tryComplete.
     */
    boolean signalReady;
    boolean locationReady;
    
    /**
     * Static bridge that lets the listener classes reach the private tryComplete.
     */
    static void checkComplete(BaseDataCollector collector)
    {
        collector.tryComplete();
    }

    /**
     * The -1 values (and "-1" for the operator) remain until loadNetworkBundle overwrites them
     * with the collector's values.
     */
    public BaseDataCollector(Context ctx)
    {
        phoneNetworkState = -1;
        dataNetworkState = -1;
        mobileOperator = "-1";
        signalStrength = -1;
        callState = -1;
        context = ctx;
        config = new AppSettings(ctx);
    }

    public void start()
    {
        // The tracker is always created, even with positioning disabled; buildFlags dereferences
        // it without a null check, so start must run before buildFlags.
        locationMonitor = new LocationTracker(collectionMode, config.getGpsTimeout(), context, config.getPositionMaxAge());
        // Without this callback locationReady never becomes true, so tryComplete falls back on the
        // isPositioningEnabled test.
        if(config.isPositioningEnabled())
            locationMonitor.setCallback(new LocationReadyListener(this));
        // Seeded with the stored last signal strength, which is 0 when none was ever saved.
        phoneMonitor = new NetworkStateCollector(context, loadLastSignalStrength());
        phoneMonitor.startListening(new SignalReadyListener(this));
    }

    private void tryComplete()
    {
        // Example: signalReady true with positioning disabled completes at once; with positioning
        // enabled, both flags must be true.
        if(signalReady && (locationReady || !config.isPositioningEnabled()))
        {
            // Both bundles are read while the monitors are still running, then the monitors are
            // stopped, and only then does onComplete run on fully populated fields.
            loadLocationBundle();
            loadNetworkBundle();
            stopListeners();
            onComplete();
        }
    }

    /**
     * Empty hook that subclasses override to consume the collected fields.
     */
    protected void onComplete()
    {
    }

    /**
     * Re-reads both bundles without touching the ready flags or stopping the monitors.
     */
    protected void refreshData()
    {
        loadLocationBundle();
        loadNetworkBundle();
    }

    /**
     * Does nothing until start has created the tracker.
     */
    private void loadLocationBundle()
    {
        if(locationMonitor != null)
        {
            Bundle bundle = locationMonitor.saveState();
            locationCached = bundle.getBoolean("locationCached");
            location = (Location)bundle.getParcelable("location");
            locationUsedProvider = bundle.getString("locationUsedProvider");
        }
    }

    private void loadNetworkBundle()
    {
        if(phoneMonitor != null)
        {
            // Does nothing until a collector exists, either from start or from hasOperatorChanged.
            Bundle bundle = phoneMonitor.getStatusBundle();
            phoneNetworkState = bundle.getInt("phoneNetworkState");
            dataNetworkState = bundle.getInt("dataNetworkState");
            mobileOperator = bundle.getString("mobileOperator");
            // The key is spelled "signalStength" here and in NetworkStatusFragment; it must match
            // the key the collector writes.
            signalStrength = bundle.getInt("signalStength");
            callState = bundle.getInt("callState");
            cellId = bundle.getInt("cellId");
            lac = bundle.getInt("lac");
            flightMode = bundle.getBoolean("flightMode");
            dataEnabled = bundle.getBoolean("dataEnabled");
            batteryLevel = bundle.getInt("batteryLevel");
            globalCell = bundle.getInt("globalCell");
            dataSet = bundle.getString("dataSet");
        }
    }

    protected void stopListeners()
    {
        if(phoneMonitor != null)
            phoneMonitor.stopListening();
        if(locationMonitor != null)
            locationMonitor.stop();
    }

    public void saveSignalStrength(int signal)
    {
        PrefsHelper.getInstance().saveInt(context, "LastSignalStrength", signal);
    }

    public void saveNetworkState(int networkState)
    {
        PrefsHelper.getInstance().saveInt(context, "LastNetworkState", networkState);
    }

    public void saveMobileOperator(String operator)
    {
        PrefsHelper.getInstance().saveString(context, "LastMobileOperator", operator);
    }

    public int loadLastNetworkState()
    {
        // Returns 0 when no network state was ever saved.
        return PrefsHelper.getInstance().getInt(context, "LastNetworkState", 0);
    }

    public int loadLastSignalStrength()
    {
        return PrefsHelper.getInstance().getInt(context, "LastSignalStrength", 0);
    }

    public String loadLastMobileOperator()
    {
        // Returns "-1" when no operator was saved, the same value the constructor uses as the
        // operator default.
        return PrefsHelper.getInstance().getString(context, "LastMobileOperator", "-1");
    }

    public boolean hasOperatorChanged()
    {
        // Creates a collector lazily, so this works even before start.
        if(phoneMonitor == null)
            phoneMonitor = new NetworkStateCollector(context);
        // True only when the current network type is 2 and the operator differs from the stored
        // one; with nothing stored, any operator other than "-1" counts as changed.
        return phoneMonitor.getNetworkType() == 2 && 
            !phoneMonitor.getNetworkOperator().
                equals(loadLastMobileOperator());
    }

    public int buildFlags()
    {
        // Combines 8 when positioning is disabled, 4 when the location came from cache, and the
        // tracker's provider bits; example: positioning disabled, no cached location and providers
        // returning 1 gives 9.
        return 0 | (config.isPositioningEnabled() ? 0 : 8) | (locationCached ? 4 : 0) | locationMonitor.getAvailableProviders();
    }
}
