/*
 * Opens the system location settings screen, then closes the consent popup and clears
 * BaseActivity.popupOpen so showInfoDialog can show the next popup. showInfoDialog attaches it to
 * the No button, and ConsentDialogPermissionCallback sets it on that same button again.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import it.h3g.areaclienti3.BaseActivity;

class LocationSettingsDialogListener implements View.OnClickListener {
    final NetworkMonitoringSettings owner;
    final AlertDialog dialog;

    LocationSettingsDialogListener(NetworkMonitoringSettings owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        owner.context.startActivity(intent);
        dialog.dismiss();
        BaseActivity.popupOpen = false;
    }
}
