/*
 * Handles the confirmation after a contact-us send. With openMessages it primes the cache with the
 * messages URL, opens MyMessagesFragment and finishes the current fragment; otherwise it resets
 * the contact form. The dialog closes in both cases.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

import it.h3g.areaclienti3.util.ServiceUrls;

class SendResultListener implements View.OnClickListener {
    final ContactUsFragment fragment;
    final boolean openMessages;

    SendResultListener(ContactUsFragment fragment, boolean openMessages) {
        this.fragment = fragment;
        this.openMessages = openMessages;
    }

    @Override
    public void onClick(View v) {
        if (openMessages == true) {
            fragment.mCache.setContent(ServiceUrls.resolveUrl("getMyMessagesForPageAction", ""));
            MyMessagesFragment myMessagesFragment = new MyMessagesFragment();
            fragment.openNewFragment(myMessagesFragment);
            fragment.finishFragment(3);
        } else {
            fragment.resetState();
        }
        fragment.mDialog.dismissDialog();
    }
}
