/*
 * Permission callback for SharlockFragment: if the first requested permission, phone state, is
 * granted, the configured web page is loaded; a denial does nothing.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.content.pm.PackageManager;

import it.h3g.areaclienti3.permissions.PermissionResultListener;

final class PhonePermissionListener implements PermissionResultListener {
    private final SharlockFragment fragment;

    PhonePermissionListener(SharlockFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionResult(String[] permissions, int[] results) {
        if(results[0] == PackageManager.PERMISSION_GRANTED) {
            fragment.loadConfiguredUrl();
        }
    }
}
