/*
 * Click handler for one row's remove button. It holds that row's full number and button and asks
 * for confirmation, leaving the request to ConfirmRemoveMsisdnListener.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.view.View;
import android.widget.ImageButton;

import it.h3g.areaclienti3.R;

class RemoveMsisdnListener implements View.OnClickListener {

    final AddMsisdnFragment fragment;
    final String msisdn;
    final ImageButton removeButton;

    RemoveMsisdnListener(AddMsisdnFragment fragment, String msisdn, ImageButton removeButton) {
        this.fragment = fragment;
        this.msisdn = msisdn;
        this.removeButton = removeButton;
    }

    public void onClick(View v) {
        this.fragment.mDialog.showDialog(this.fragment.getString(R.string.CustomerProfileRemoveBody), new ConfirmRemoveMsisdnListener(this));
    }

}
