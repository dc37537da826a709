/*
 * Answers the fragment's location permission request: when the first requested permission is
 * granted, it clicks the map button again, so the permission check runs again and the map opens.
 */
package it.h3g.areaclienti3.fragments.store;

import android.content.pm.PackageManager;

import it.h3g.areaclienti3.permissions.PermissionResultListener;

class LocationPermissionListener implements PermissionResultListener {
    final StoreFragment fragment;

    LocationPermissionListener(StoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionResult(String[] permission, int[] grantResult) {
        if (grantResult[0] == PackageManager.PERMISSION_GRANTED) {
            fragment.mapButton.performClick();
        }
    }
}
