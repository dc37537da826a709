/*
 * Attached by ActivationFragment while billing is active. Unchecking the switch opens a
 * confirmation dialog whose buttons run DisableConfirmClickListener and
 * DisableCancelClickListener. A change made while ignoreSwitchChange is set only clears that flag.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.Utils;

class SwitchOffListener implements OnCheckedChangeListener {
    final ActivationFragment fragment;

    SwitchOffListener(final ActivationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        Utils.logInfo("PpActivationFragment", "switch to OFF " + fragment.ignoreSwitchChange);


        if (!fragment.ignoreSwitchChange) {
            OnClickListener confirmListener = new DisableConfirmClickListener(this);
            OnClickListener cancelListener = new DisableCancelClickListener(this);

            // Only a change to unchecked asks for confirmation; checking again, as the cancel and
            // error paths do, does nothing here.
            if (!isChecked) {
                fragment.mDialog.showDialogWithTwoListeners(fragment.getString(R.string.deactivate_online_bill_confirm), confirmListener, cancelListener);
            }
        } else {
            fragment.ignoreSwitchChange = false;
        }
    }
}
