// Stand-in for Google Play services maps' com.google.android.gms.maps.model.BitmapDescriptor: the
// image of a marker, here a drawable resource of the app.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
