/*
 * Handles the result of a permission request from the permission row. It refreshes the settings
 * view with the grant outcome and with whether the stored consent value is 1, leaving that value
 * unchanged.
 */
package it.h3g.areaclienti3.nwmonitoring;

import it.h3g.areaclienti3.permissions.PermissionResultListener;

class PermissionRequestCallback implements PermissionResultListener {
    final PermissionRequestClickListener parent;

    PermissionRequestCallback(PermissionRequestClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionResult(String[] permissions, int[] grantResults) {
        int appConsentMode = ConsentPrefs.getConsent(parent.owner.context);
        boolean allGranted = NetworkMonitoringUtils.allGranted(grantResults);
        parent.owner.updateVisibility(allGranted, appConsentMode == 1);
    }
}
