// Stand-in for Google Play services maps' com.google.android.gms.maps.CameraUpdate: a camera move
// to apply to a map.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
