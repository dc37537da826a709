/*
 * Click handler on the body field that brings up the soft keyboard through Utils.showKeyboard with
 * the fragment's context.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class ShowKeyboardClickListener implements View.OnClickListener{
    final MailFormFragment fragment;

    ShowKeyboardClickListener(MailFormFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        Utils.showKeyboard(v, fragment.mContext);
    }
}
