// Stand-in for Google Play services maps' com.google.android.gms.maps.model.LatLng (the served
// library is AndroidX-based and does not fit a support Fragment): a geographic position in degrees.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90d, Math.min(90d, latitude));
        // longitude wrapped into [-180, 180)
        this.longitude = ((longitude + 180d) % 360d + 360d) % 360d - 180d;
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
