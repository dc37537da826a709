/*
 * Receives the permission result for a request started from the consent popup. When every result
 * is granted, it stores consent value 1 and refreshes the settings view as consented. If location
 * is also off, it reconfigures the already dismissed dialog and shows it again, with the No button
 * leading to location settings. On denial it only refreshes the view, and no consent is stored.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.permissions.PermissionResultListener;

class ConsentDialogPermissionCallback implements PermissionResultListener {
    final ConsentDialogClickListener parent;

    ConsentDialogPermissionCallback(ConsentDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPermissionResult(String[] permissions, int[] grantResults) {
        // A null result array counts as denied, but an empty array counts as granted because
        // allGranted finds no failing entry.
        boolean allGranted = NetworkMonitoringUtils.allGranted(grantResults);
        if (allGranted) {
            parent.owner.updateVisibility(allGranted, true);
            ConsentPrefs.applyConsent(1, parent.owner.context);

            if (!LocationTracker.isLocationEnabled(parent.owner.context)) {
                parent.statusText.setText(parent.owner.context.getString(R.string.gps_mode_text));
                parent.primaryButton.setVisibility(View.VISIBLE);
                parent.primaryButton.setOnClickListener(parent.retryListener);
                parent.secondaryButton.setVisibility(View.GONE);
                parent.detailText.setText(parent.owner.context.getString(R.string.gps_mode_text_action));
                // Shown again without setting popupOpen, so the flag stays false while this dialog
                // is open.
                parent.dialog.show();
            }
        } else {
            parent.owner.updateVisibility(allGranted, false);
        }
    }
}
