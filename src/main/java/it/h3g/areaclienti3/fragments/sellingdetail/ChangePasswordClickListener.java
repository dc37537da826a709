/*
 * Click handler on SellingFragment that acts only when the consent checkbox is ticked: it stores
 * the consent and username on the fragment and starts changePasswordAction with them. Otherwise it
 * shows the privacy-consent message.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;

class ChangePasswordClickListener implements View.OnClickListener {
    final SellingFragment fragment;

    ChangePasswordClickListener(SellingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        if(this.fragment.checkBox.isChecked()) {
            this.fragment.consent = this.fragment.checkBox.isChecked();
            this.fragment.username = this.fragment.myPreferences.getUsername();
            Bundle bundle = new Bundle();
            bundle.putString("username", this.fragment.username);
            // The consent is sent as the string "true", because this branch runs only when the box
            // is checked.
            bundle.putString("usage", String.valueOf(this.fragment.consent));
            this.fragment.mService.startAction("changePasswordAction", bundle, true);
        } else {
            this.fragment.mDialog.showIconMessage(this.fragment.getString(R.string.key_user_privacy_consent_message), 2);
        }

    }
}
