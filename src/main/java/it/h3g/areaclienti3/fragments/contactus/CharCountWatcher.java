/*
 * Keeps the body field's remaining-character counter current after each edit, and shows a dialog
 * once the field holds its full 10000 characters. It reads the field, the counter and the dialog
 * directly from the owning MailFormFragment.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.text.Editable;
import android.text.TextWatcher;

import it.h3g.areaclienti3.util.ServiceOption;

class CharCountWatcher implements TextWatcher {
    final MailFormFragment fragment;

    CharCountWatcher(MailFormFragment fragment) { this.fragment = fragment; }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

        // The remaining count is 10000 minus the current length, so 9990 typed characters show 10;
        // the value matches the length filter on the body field.
        String strCount = String.format(fragment.getResources().getString(2131232230), (10000 - fragment.bodyField.length()));
        fragment.counterText.setText(strCount);
        if (10000 - fragment.bodyField.length() == 0) {
            String txt = ServiceOption.translate("ComposeMail_MessageBodyFull", "error", "title");
            fragment.mDialog.showTextMessage("Contattaci", "ComposeMail_MessageBodyFull",txt);
        }
    }
}
