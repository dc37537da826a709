/*
 * Dialog button that dismisses the dialog and starts the fragment service's productsAction,
 * passing the user's proposition in a Bundle under the key proposition.
 */
package it.h3g.areaclienti3.fragments;

import android.os.Bundle;
import android.view.View;

class SendProductsActionListener implements View.OnClickListener {

    final NewsDetailsFragment fragment;

    SendProductsActionListener(NewsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mDialog.dismissDialog();
        Bundle args = new Bundle();
        args.putString("proposition", fragment.myPreferences.getProposition());
        fragment.mService.startAction("productsAction", args, true);
    }
}
