// Stand-in for Google Play services' com.google.android.gms.location.LocationServices (the served
// library is AndroidX-based): the fused last location is the newest last known fix of Android's
// LocationManager providers, read with the client's context.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi() {
        @Override
        public Location getLastLocation(GoogleApiClient client) {
            LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
            Location best = null;
            for (String provider : manager.getProviders(true)) {
                try {
                    Location fix = manager.getLastKnownLocation(provider);
                    if (fix != null && (best == null || fix.getTime() > best.getTime())) {
                        best = fix;
                    }
                } catch (SecurityException e) {
                    // no location permission: no fix from this provider
                }
            }
            return best;
        }
    };

    private LocationServices() {
    }
}
