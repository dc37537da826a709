/*
 * Sends the privacy consent when the box is checked and shows an error message otherwise; the
 * reply arrives in ConsentFragment.handlerFragment under the same action name.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;

class ConsentCheckClick implements View.OnClickListener {
    final ConsentFragment owner;

    ConsentCheckClick(ConsentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // consentGiven can only be set to true here, so the usage value sent is always the string
        // true.
        if (owner.consentCheck.isChecked()) {
            owner.consentGiven = owner.consentCheck.isChecked();

            owner.username = owner.myPreferences.getUsername();
            Bundle args = new Bundle();
            args.putString("username", owner.username);
            args.putString("usage", String.valueOf(owner.consentGiven));
            owner.mService.startAction("changePasswordAction", args, true);
        } else  {
            owner.mDialog.showIconMessage(owner.getString(R.string.checkError), 2);
        }
    }
}
