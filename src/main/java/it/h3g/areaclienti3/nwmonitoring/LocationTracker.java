/*
 * Obtains a device location for a DataReadyListener and calls onDataReady when it has a result or
 * cannot get one. It first tries a recent enough last-known fix, and otherwise falls back to live
 * updates. setCallback starts the work and stop ends it. In between, GpsTimeoutTask and
 * GpsFallbackHandler share the timer, handler, waitingThread, lastLocation and cachedLocation
 * fields to fall back to the network provider when GPS stays silent. Fixes are only read or
 * requested while coarse location permission is granted, and saveState packages the outcome in a
 * Bundle.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

import it.h3g.areaclienti3.permissions.PermissionHelper;

import java.util.Timer;

public class LocationTracker implements LocationListener {
    private Context context;
    /**
     * startLocationUpdates can switch this from gps to network, and the switch persists for later
     * calls.
     */
    private String provider;
    /**
     * Reported by saveState. getLocation with an explicit provider sets it even when that provider
     * had no fresh fix.
     */
    private String usedProvider;
    /**
     * Milliseconds before GpsTimeoutTask triggers the network fallback; it is only used for the
     * gps provider.
     */
    private int timeout;
    private LocationManager locationManager = null;
    private Timer timer = null;
    public Handler handler = null;
    Thread waitingThread = null;
    DataReadyListener callback = null;
    Location lastLocation = null;
    /**
     * Maximum age, in milliseconds, of a last-known fix that isFresh accepts.
     */
    private int maxAge;
    /**
     * Set to true whenever lastLocation is taken from a stored last-known fix; nothing here sets
     * it back to false.
     */
    boolean cachedLocation = false;

    LocationTracker(String provider, int timeout, Context context, int maxAge) {
        this.provider = provider;
        this.timeout = timeout;
        this.context = context;
        this.locationManager = (LocationManager) this.context.getSystemService("location");
        this.maxAge = maxAge;
    }

    /**
     * Updates start at once only if the permission is granted; without it, the callback is stored
     * but no request is made.
     */
    public void setCallback(DataReadyListener callback) {
        this.callback = callback;
        if (PermissionHelper.isGranted(this.context, "android.permission.ACCESS_COARSE_LOCATION") && this.callback != null) {
            startLocationUpdates();
        }
    }

    /**
     * Does nothing without the permission. Otherwise it removes this listener, cancels any pending
     * GPS timeout and drops the callback.
     */
    public void stop() {
        if (PermissionHelper.isGranted(this.context, "android.permission.ACCESS_COARSE_LOCATION")) {
            this.locationManager.removeUpdates(this);
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
            this.callback = null;
        }
    }

    private void startLocationUpdates() {
        if (PermissionHelper.isGranted(this.context, "android.permission.ACCESS_COARSE_LOCATION") && this.callback != null) {
            // With no provider enabled, the listener is told at once, with no new location.
            if (getAvailableProviders() == 0) {
                this.callback.onDataReady();
                return;
            }
            // A value of 1 means only network is enabled, so a gps request moves to network. A
            // value of 2 (GPS only) keeps gps.
            if (getAvailableProviders() < 2 && this.provider.equals("gps")) {
                this.provider = "network";
            }
            this.lastLocation = getBestLocation();
            if (this.lastLocation == null) {
                // Requests an update every second with no minimum distance. Updates keep arriving,
                // each calling onDataReady, until stop removes them.
                this.locationManager.requestLocationUpdates(this.provider, 1000L, 0.0f, this);
                if (this.provider.equals("gps")) {
                    // Falls back to the network provider if GPS gives no fix in time
                    if (this.timer != null) {
                        this.timer.cancel();
                    }
                    this.timer = new Timer();
                    // Remembered so that GpsTimeoutTask only posts the fallback while this thread
                    // is alive.
                    this.waitingThread = Thread.currentThread();
                    this.timer.schedule(new GpsTimeoutTask(this), this.timeout);
                    // Built on the calling thread, whose Looper then runs handleMessage, so that
                    // thread must have a Looper.
                    this.handler = new GpsFallbackHandler(this);
                    return;
                }
                return;
            }
            NetworkMonitoringUtils.log("CACHED-POSITION", "OK LAST POSITION TS: " + this.lastLocation.getTime());
            this.cachedLocation = true;
            this.callback.onDataReady();
        }
    }

    // Bit 1: network provider enabled, bit 2: GPS provider enabled
    public int getAvailableProviders() {
        // The result ranges from 0 to 3; for example, both providers enabled gives 1 | 2 = 3.
        int providers = 0 | (this.locationManager.isProviderEnabled("network") ? 1 : 0);
        return providers | (this.locationManager.isProviderEnabled("gps") ? 2 : 0);
    }

    public Location getBestLocation() {
        // For gps only a GPS fix is accepted; any other provider value tries gps and then network.
        return this.provider.equals("gps") ? getLocation("gps") : getLocation(null);
    }

    /**
     * A named provider is used alone and recorded as usedProvider whether or not it returned a
     * fix. With null, gps is tried first, then network, and only the provider that succeeded is
     * recorded.
     */
    public Location getLocation(String provider) {
        Location location;
        if (provider != null) {
            location = getFreshLocation(provider);
            this.usedProvider = provider;
        } else {
            location = getFreshLocation("gps");
            if (location != null) {
                this.usedProvider = "gps";
            } else {
                location = getFreshLocation("network");
                if (location != null) {
                    this.usedProvider = "network";
                }
            }
        }
        return location;
    }

    private Location getFreshLocation(String provider) {
        Location location = null;
        if (PermissionHelper.isGranted(this.context, "android.permission.ACCESS_COARSE_LOCATION") && provider != null) {
            Location cachedLocation = this.locationManager.getLastKnownLocation(provider);
            if (isFresh(cachedLocation)) {
                location = cachedLocation;
            }
        }
        return location;
    }

    private boolean isFresh(Location location) {
        // Age is wall-clock milliseconds and must be strictly below maxAge. With maxAge 60000, a
        // fix 59 s old is fresh, and one exactly 60 s old is not.
        return location != null && System.currentTimeMillis() - location.getTime() < this.maxAge;
    }

    public Bundle saveState() {
        Bundle b = new Bundle();
        b.putBoolean("locationCached", this.cachedLocation);
        b.putParcelable("location", this.lastLocation);
        b.putString("locationUsedProvider", this.usedProvider);
        return b;
    }

    @Override // android.location.LocationListener
    public void onLocationChanged(Location location) {
        // Live fixes are taken without the maxAge check. Cancelling the timer keeps a pending GPS
        // fallback from firing.
        this.lastLocation = location;
        this.usedProvider = this.provider;
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
        if (this.provider == "gps") {
            NetworkMonitoringUtils.log("GPS", "GPS_POSITION_OK");
        }
        if (this.callback != null) {
            this.callback.onDataReady();
        }
    }

    @Override // android.location.LocationListener
    public void onStatusChanged(String provider, int i, Bundle extra) {
    }

    @Override // android.location.LocationListener
    public void onProviderEnabled(String provider) {
    }

    @Override // android.location.LocationListener
    public void onProviderDisabled(String provider) {
        // A disabled provider also wakes the listener, with whatever location is already held,
        // possibly none.
        if (this.callback != null) {
            this.callback.onDataReady();
        }
    }

    /**
     * True only when both GPS and network providers are enabled; if a query throws, the result is
     * false.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager lm = null;
        if (0 == 0) {
            lm = (LocationManager) context.getSystemService("location");
        }
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            gps_enabled = lm.isProviderEnabled("gps");
            network_enabled = lm.isProviderEnabled("network");
        } catch (Exception e) {
        }
        return gps_enabled && network_enabled;
    }
}
