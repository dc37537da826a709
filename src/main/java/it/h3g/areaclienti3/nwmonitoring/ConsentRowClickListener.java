/*
 * Handles taps on the warning layout. When both phone and location permissions are held, it opens
 * NetworkStatusFragment. Otherwise it requests only the missing permissions, and
 * ConsentRowPermissionCallback refreshes the settings view afterwards.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.view.View;

import it.h3g.areaclienti3.permissions.PermissionHelper;

class ConsentRowClickListener implements View.OnClickListener {
    final NetworkMonitoringSettings owner;

    ConsentRowClickListener(NetworkMonitoringSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (NetworkMonitoringUtils.hasPhoneAndLocationPermissions(owner.context)) {
            owner.fragment.openNewFragment(new NetworkStatusFragment());
        } else {
            // When a permission is in never-ask-again state, the switch is set checked before the
            // request. The consent popup path does the opposite and unchecks it.
            if (NetworkMonitoringUtils.isAnyPermissionPermanentlyDenied(owner.context)) {
                owner.consentSwitch.setCheckedWithoutListener(true, owner.switchListener);
            }
            PermissionHelper.requestPermissions(
                    owner.context,
                    new ConsentRowPermissionCallback(this),
                    NetworkMonitoringUtils.getMissingPermissions(owner.context),
                    true,
                    NetworkMonitoringUtils.getMissingPermissionMessageIds(owner.context),
                    true,
                    NetworkMonitoringUtils.getMissingPermissionRationaleIds(owner.context));
        }
    }
}
