/*
 * Handles the accept button of the consent dialog. If phone and location permissions are already
 * granted, it records consent code 1 and, when location is off, opens the system location
 * settings. Otherwise it asks the dialog manager to request the permissions, and
 * LocationPermissionCallback applies the consent once they are granted.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * Gestisce il click del bottone di accettazione del consenso
 */
class AcceptClickListener implements View.OnClickListener {
    final ConsentDialogManager controller;
    final AlertDialog dialog;

    AcceptClickListener(ConsentDialogManager controller, AlertDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (NetworkMonitoringUtils.hasPhoneAndLocationPermissions(controller.context)) {
            if (!LocationTracker.isLocationEnabled(controller.context)) {
                dialog.dismiss();
                Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                controller.context.startActivity(intent);
            }
            ConsentPrefs.applyConsent(1, controller.context);
            dialog.dismiss();
        } else {
            // When a permission is permanently denied the dialog stays open; requestPermissions
            // runs in both cases.
            if (!NetworkMonitoringUtils.isAnyPermissionPermanentlyDenied(controller.context)) {
              dialog.dismiss();
            } controller.requestPermissions();
        }

    }
}
