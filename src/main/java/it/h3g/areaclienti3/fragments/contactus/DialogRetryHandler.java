/*
 * Retry action for a ContactUsFragment dialog: shows the cached default description, or reloads it
 * when none is cached, then sets the choice state and dismisses the dialog.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

class DialogRetryHandler implements View.OnClickListener {
    final ContactUsFragment fragment;

    DialogRetryHandler(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (fragment.defaultDescription == null || fragment.defaultDescription.equals("")) {
            fragment.loadDefaultDescription();
        } else {
            fragment.descriptionView.setText(fragment.defaultDescription);
        }
        fragment.buttonChoiceState = true;
        fragment.mDialog.dismissDialog();
    }
}
