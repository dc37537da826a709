/*
 * Forwards a click on the add button to AddMsisdnFragment.submitAddMsisdn, which checks the fields
 * and sends the request.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.view.View;

class AddMsisdnSubmitListener implements View.OnClickListener {

    final AddMsisdnFragment fragment;

    AddMsisdnSubmitListener(AddMsisdnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.submitAddMsisdn();
    }

}
