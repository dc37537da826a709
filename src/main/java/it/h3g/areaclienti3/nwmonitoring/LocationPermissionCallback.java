/*
 * Receives the result of the permission request made from the consent dialog. When
 * NetworkMonitoringUtils.allGranted accepts the results, it applies consent code 1 and, if
 * location services are off, opens the system location settings.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.content.Intent;

import it.h3g.areaclienti3.permissions.PermissionResultListener;

class LocationPermissionCallback implements PermissionResultListener {
    final ConsentDialogManager controller;

    LocationPermissionCallback( ConsentDialogManager controller) {
        this.controller = controller;
    }
    @Override
    public void onPermissionResult(String[] permissions, int[] grantResults) {
        if (NetworkMonitoringUtils.allGranted(grantResults)) {
            ConsentPrefs.applyConsent(1, controller.context);
            if (!LocationTracker.isLocationEnabled(controller.context)) {
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                controller.context.startActivity(intent);
            }
        }
    }
}
