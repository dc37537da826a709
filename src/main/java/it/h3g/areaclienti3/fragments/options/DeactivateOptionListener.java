/*
 * Sends "deactivateOptionAction" for the fragment's option, with its key as optionCode and, only
 * when secondaryPackageData is set, that package's product id as packageId. The dialog is
 * dismissed right after the request is started.
 */
package it.h3g.areaclienti3.fragments.options;

import android.os.Bundle;
import android.view.View;

class DeactivateOptionListener implements View.OnClickListener {

    final OptionsFragment2 fragment;

    DeactivateOptionListener(OptionsFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Bundle confirmExtras = new Bundle();
        if (this.fragment.secondaryPackageData != null) {
            confirmExtras.putString("packageId", this.fragment.secondaryPackageData.getProductId());
        }
        confirmExtras.putString("optionCode", this.fragment.optionsData.getKey());
        this.fragment.mService.startAction("deactivateOptionAction", confirmExtras, true);
        this.fragment.mDialog.dismissDialog();

    }

}
