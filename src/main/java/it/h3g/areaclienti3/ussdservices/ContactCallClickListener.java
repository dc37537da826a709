/*
 * Forwards a call-button tap to dialContact with the bound contact and the code field's text. The
 * text is read at tap time, not when the listener is built.
 */
package it.h3g.areaclienti3.ussdservices;

import android.view.View;

class ContactCallClickListener implements View.OnClickListener {
    final ContactServiceFragment fragment;
    final ContactService contact;

    ContactCallClickListener(ContactServiceFragment fragment, ContactService contact) {
        this.fragment = fragment;
        this.contact = contact;
    }

    @Override
    public void onClick(View view) {
        this.fragment.dialContact(this.contact, this.fragment.phoneInput.getText().toString());
    }
}
