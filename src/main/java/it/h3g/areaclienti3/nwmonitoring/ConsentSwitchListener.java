/*
 * Reacts to every toggle of the consent switch, ignoring the new checked state and deciding only
 * from the stored consent value. Values 0 and 2 open the enabling popup. Value 1 stores 2 at once,
 * hides the warning layout and opens the disabling popup, whose Yes button then only closes it.
 * Any other stored value does nothing.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.view.View;
import android.widget.CompoundButton;

import it.h3g.areaclienti3.R;

class ConsentSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final NetworkMonitoringSettings owner;

    ConsentSwitchListener(NetworkMonitoringSettings owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int appConsentMode = ConsentPrefs.getConsent(owner.context);
        if (appConsentMode == 2 || appConsentMode == 0) {
            NetworkMonitoringUtils.log("MonitoringSettingsInterface", "Show dialog attivazione");
            owner.showInfoDialog(owner.context.getResources().getString(R.string.toggle_on_mod_message), true);
        } else if (appConsentMode == 1) {
            NetworkMonitoringUtils.log("MonitoringSettingsInterface", "Show dialog disattivazione");
            ConsentPrefs.applyConsent(2, owner.context);
            owner.showInfoDialog(owner.context.getResources().getString(R.string.toggle_off_mod_message), false);
            owner.warningLayout.setVisibility(View.GONE);
        }
    }
}
