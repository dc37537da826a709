/*
 * Attached while billing is inactive: any switch change not marked by ignoreSwitchChange asks
 * ActivationFragment for the billing registration status.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import it.h3g.areaclienti3.util.Utils;

class SwitchOnListener implements OnCheckedChangeListener {
    final ActivationFragment fragment;

    SwitchOnListener(final ActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Utils.logInfo("PpActivationFragment", "switch to ON " + fragment.ignoreSwitchChange);

        // isChecked is not read, so unchecking also starts a request.
        if (!fragment.ignoreSwitchChange) {
            fragment.requestBillingStatus();
        } else {
            // Consumes the flag, so only the first programmatic change is skipped.
            fragment.ignoreSwitchChange = false;
        }
    }
}
