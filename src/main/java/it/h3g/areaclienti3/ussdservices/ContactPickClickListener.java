/*
 * Forwards a pick-contact tap to the fragment, which checks READ_CONTACTS before starting the
 * picker.
 */
package it.h3g.areaclienti3.ussdservices;

import android.view.View;

class ContactPickClickListener implements View.OnClickListener {
    final ContactServiceFragment fragment;

    ContactPickClickListener(ContactServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.pickContactIfPermitted();
    }
}
