/*
 * Keeps an insertion only when every inserted character matches allowedChars, which is used as a
 * regex character class; empty input such as a deletion passes, and any other insertion is dropped
 * whole.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.text.InputFilter;
import android.text.Spanned;

class AllowedCharsInputFilter implements InputFilter {
    final BillingFragment owner;
    final String allowedChars;

    AllowedCharsInputFilter(BillingFragment owner, String charsList) {
        this.owner = owner;
        allowedChars = charsList;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.equals("")) return source; // for backspace
        if (source.toString().matches("[" + allowedChars + "]+"))
            return source;
        return "";
    }
}
