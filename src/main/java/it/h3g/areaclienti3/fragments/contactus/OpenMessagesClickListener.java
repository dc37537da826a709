/*
 * Click handler on the contact-us screen that opens a new MyMessagesFragment through the
 * fragment's openNewFragment.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

final class OpenMessagesClickListener implements View.OnClickListener {
    private final ContactUsFragment fragment;

    OpenMessagesClickListener(ContactUsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Apre il fragment dei messaggi
        MyMessagesFragment messagesFragment = new MyMessagesFragment();
        fragment.openNewFragment(messagesFragment);
    }
}
