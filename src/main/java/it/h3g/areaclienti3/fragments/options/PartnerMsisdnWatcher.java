/*
 * Sets fragment.switchState to 1 after every edit of the partner number field, which makes
 * OptionActionClickListener validate the phone input. The other two callbacks do nothing.
 */
package it.h3g.areaclienti3.fragments.options;

import android.text.Editable;
import android.text.TextWatcher;

class PartnerMsisdnWatcher implements TextWatcher {

    final OptionsFragment2 fragment;

    PartnerMsisdnWatcher(OptionsFragment2 fragment) {
        this.fragment = fragment;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.fragment.switchState = 1;

    }
}
