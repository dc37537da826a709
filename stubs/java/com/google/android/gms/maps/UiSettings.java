// Stand-in for Google Play services maps' com.google.android.gms.maps.UiSettings: the map's own
// controls.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean zoomControlsEnabled = true;

    public void setZoomControlsEnabled(boolean enabled) {
        this.zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
