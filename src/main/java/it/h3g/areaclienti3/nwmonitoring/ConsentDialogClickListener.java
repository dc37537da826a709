/*
 * Handles the Yes button of the consent popup that NetworkMonitoringSettings.showInfoDialog
 * builds. For an enabling popup where phone and location permissions are already held, it stores
 * consent value 1 at once. If a permission is missing, it requests only the missing ones and hands
 * the result to ConsentDialogPermissionCallback, which reads this object's fields to rework the
 * same dialog. If location is off, the dialog stays open as a prompt whose remaining button leads
 * to location settings. Every path that closes the dialog also clears BaseActivity.popupOpen.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.permissions.PermissionHelper;

class ConsentDialogClickListener implements View.OnClickListener {
    final NetworkMonitoringSettings owner;
    final AlertDialog dialog;
    /**
     * Holds showInfoDialog's isEnabling flag. False means ConsentSwitchListener opened the popup
     * from its disabling branch, after it had already stored value 2.
     */
    final boolean consentGranted;
    final TextView statusText;
    final Button primaryButton;
    final Button secondaryButton;
    final TextView detailText;
    final View.OnClickListener retryListener;

    ConsentDialogClickListener(NetworkMonitoringSettings owner, boolean consentGranted, TextView statusText, Button primaryButton,
                                Button secondaryButton, TextView detailText, AlertDialog dialog, View.OnClickListener retryListener) {
        this.owner = owner;
        this.consentGranted = consentGranted;
        this.statusText = statusText;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.detailText = detailText;
        this.dialog = dialog;
        this.retryListener = retryListener;
    }

    @Override
    public void onClick(View view) {
        if (consentGranted) {
            if (NetworkMonitoringUtils.hasPhoneAndLocationPermissions(owner.context)) {
                int appConsentMode = ConsentPrefs.getConsent(owner.context);
                // The consent flag is computed from the value read before applyConsent below, so
                // it reflects the stored state before this click, not the 1 written next.
                owner.updateVisibility(true, appConsentMode != 1);
                ConsentPrefs.applyConsent(1, owner.context);

                // With location off, the dialog is not dismissed and popupOpen stays true. The
                // message moves into the body, the action text into the title slot, and only the
                // No button stays visible.
                if (!LocationTracker.isLocationEnabled(owner.context)) {
                    statusText.setText(owner.context.getString(R.string.gps_mode_text));
                    primaryButton.setVisibility(View.VISIBLE);
                    secondaryButton.setVisibility(View.GONE);
                    detailText.setText(owner.context.getString(R.string.gps_mode_text_action));
                } else {
                    // popupOpen must be cleared after dismissing. If it stays true, showInfoDialog
                    // would only reset it on the next toggle and show nothing.
                    dialog.dismiss();
                    BaseActivity.popupOpen = false;
                }
            } else {
                // When either permission is in never-ask-again state, the switch is set unchecked
                // before the request is made.
                if (NetworkMonitoringUtils.isAnyPermissionPermanentlyDenied(owner.context)) {
                    owner.consentSwitch.setCheckedWithoutListener(false, owner.switchListener);
                }
                PermissionHelper.requestPermissions(
                        owner.context,
                        new ConsentDialogPermissionCallback(this),
                        NetworkMonitoringUtils.getMissingPermissions(owner.context),
                        true,
                        NetworkMonitoringUtils.getMissingPermissionMessageIds(owner.context),
                        true,
                        NetworkMonitoringUtils.getMissingPermissionRationaleIds(owner.context));
                // The dialog closes before the permission result arrives.
                // ConsentDialogPermissionCallback may show it again.
                dialog.dismiss();
                BaseActivity.popupOpen = false;
            }
        } else {
            // A disabling popup only closes here, because the stored value was already changed
            // before the popup was shown.
            dialog.dismiss();
            BaseActivity.popupOpen = false;
        }
    }
}
