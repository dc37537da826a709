package it.h3g.areaclienti3.fragments.options;

import android.os.Bundle;
import android.view.View;

/**
 * The "deactivate all" button of the premium services: after the user confirms, every service listed
 * as active (the ones with a deactivate button) is deactivated; the result comes back as
 * "deactiveAllSmsPremiumAction".
 */
class DeactivateAllClickListener implements android.view.View.OnClickListener {
    final ServicesDetailFragment fragment;
    private final boolean confirmed;

    DeactivateAllClickListener(ServicesDetailFragment servicesdetailfragment, boolean confirmed) {
        fragment = servicesdetailfragment;
        this.confirmed = confirmed;
    }

    @Override
    public void onClick(View view) {
        if (!confirmed) {
            fragment.mDialog.showDialogWithButton(fragment.getString(2131231454), fragment.getString(2131231159), new DeactivateAllClickListener(fragment, true));
            return;
        }
        Bundle parameters = new Bundle();
        parameters.putString("msisdn", fragment.myPreferences.getMsisdn());
        parameters.putString("deactive", "true");
        parameters.putSerializable("listToDeactive", fragment.activeServices);
        fragment.mService.startAction("deactiveAllSmsPremiumAction", parameters, true);
        fragment.mDialog.dismissDialog();
    }
}
