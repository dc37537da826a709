// Stand-in for Google Play services maps' com.google.android.gms.maps.GoogleMap (the served library
// is AndroidX-based and does not fit a support Fragment): holds the map type, the camera and the
// markers, and has its view redrawn whenever they change.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;

    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private int mapType = MAP_TYPE_NORMAL;
    private Runnable onChange;

    GoogleMap() {
    }

    void setOnChange(Runnable onChange) {
        this.onChange = onChange;
    }

    private void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }

    public void setMapType(int type) {
        this.mapType = type;
        changed();
    }

    public int getMapType() {
        return mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Removes every marker. */
    public void clear() {
        synchronized (markers) {
            markers.clear();
        }
        changed();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        synchronized (markers) {
            markers.add(marker);
        }
        changed();
        return marker;
    }

    public List<Marker> getMarkers() {
        synchronized (markers) {
            return new ArrayList<Marker>(markers);
        }
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        changed();
    }

    /** Moves at once: the stand-in draws no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }
}
