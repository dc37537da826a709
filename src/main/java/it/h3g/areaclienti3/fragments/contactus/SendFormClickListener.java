/*
 * Send button handler that delegates to MailFormFragment.sendForm, where validation and the
 * service request happen.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

class SendFormClickListener implements View.OnClickListener {
    final MailFormFragment fragment;

    SendFormClickListener(MailFormFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.sendForm();
    }
}
