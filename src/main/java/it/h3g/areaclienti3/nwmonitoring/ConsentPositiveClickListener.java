/*
 * Handles the Si button of the consent dialog. When phone and location permissions are granted, it
 * records consent 1 and dismisses the dialog, first opening location settings if location is off.
 * Otherwise it asks the manager to request the missing permissions.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class ConsentPositiveClickListener implements View.OnClickListener {
    final AlertDialog dialog;

    final ConsentDialogManager manager;

    ConsentPositiveClickListener(ConsentDialogManager consentDialogManager, AlertDialog alertDialog) {
        this.manager = consentDialogManager;
        this.dialog = alertDialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (NetworkMonitoringUtils.hasPhoneAndLocationPermissions(this.manager.context)) {
            if (!LocationTracker.isLocationEnabled(this.manager.context)) {
                Intent locationIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                this.manager.context.startActivity(locationIntent);
            }
            ConsentPrefs.applyConsent(1, this.manager.context);
            this.dialog.dismiss();
            return;
        }
        // The dialog is kept open only when some permission is permanently denied. In every other
        // case it is dismissed, and the missing permissions are requested either way.
        if (!NetworkMonitoringUtils.isAnyPermissionPermanentlyDenied(this.manager.context)) {
            this.dialog.dismiss();
        }
        this.manager.requestPermissions();
    }
}
