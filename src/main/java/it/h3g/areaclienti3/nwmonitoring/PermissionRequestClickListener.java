/*
 * Handles taps on the permission row. With both permissions held, it shows the screen as consented
 * and permitted without reading the stored consent value. Otherwise it requests only the missing
 * permissions, and PermissionRequestCallback refreshes the view afterwards.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.view.View;

import it.h3g.areaclienti3.permissions.PermissionHelper;

class PermissionRequestClickListener implements View.OnClickListener {
    final NetworkMonitoringSettings owner;

    PermissionRequestClickListener(NetworkMonitoringSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (!NetworkMonitoringUtils.hasPhoneAndLocationPermissions(owner.context)) {
            // When either permission is in never-ask-again state, the switch is set checked before
            // the request is made.
            if (NetworkMonitoringUtils.isAnyPermissionPermanentlyDenied(owner.context)) {
                owner.consentSwitch.setCheckedWithoutListener(true, owner.switchListener);
            }
            PermissionHelper.requestPermissions(
                    owner.context,
                    new PermissionRequestCallback(this),
                    NetworkMonitoringUtils.getMissingPermissions(owner.context),
                    true,
                    NetworkMonitoringUtils.getMissingPermissionMessageIds(owner.context),
                    true,
                    NetworkMonitoringUtils.getMissingPermissionRationaleIds(owner.context));
        } else {
            owner.updateVisibility(true, true);
        }
    }
}
