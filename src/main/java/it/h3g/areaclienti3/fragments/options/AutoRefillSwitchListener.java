/*
 * Reacts to the auto-refill switch being toggled, through shared fields of OptionsFragment2. A
 * change made in code is skipped once via ignoreSwitchChange. Otherwise switchState decides
 * between asking for confirmation and recording whether the switch differs from its starting
 * position.
 */
package it.h3g.areaclienti3.fragments.options;

import android.widget.CompoundButton;

import it.h3g.areaclienti3.R;

class AutoRefillSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final OptionsFragment2 fragment;
    /**
     * Checked state at the moment the listener was attached; each new state is compared against
     * it.
     */
    final boolean wasChecked;

    AutoRefillSwitchListener(OptionsFragment2 pOptionsFragment2, boolean pWasChecked) {
        fragment = pOptionsFragment2;
        wasChecked = pWasChecked;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!fragment.ignoreSwitchChange) {
            // Falls back to a string resource when the display name is null or empty.
            String name = (fragment.optionsData.getDisplayName() == null || fragment.optionsData.getDisplayName().equals("")) ? fragment.getString(R.string.options_extrathresholdOP) : fragment.optionsData.getDisplayName();

            if (fragment.switchState == 1) {
                fragment.mDialog.showChoiceDialog(name, new RevertSwitchListener(this), new ConfirmSwitchListener(this, isChecked));
            } else {
                if (wasChecked == isChecked)
                    fragment.switchState = -1;
                else
                    fragment.switchState = 0;
            }
        } else {
            fragment.ignoreSwitchChange = false;
        }
    }
}
