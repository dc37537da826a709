/*
 * Checks an optional phone number before asking the user to confirm the banner's offer. When the
 * input layout is shown, the text must be non-empty and pass Utils.isValidPhoneNumber; otherwise
 * an error popup appears and the click ends there. A valid number is stored in
 * fragment.partnerMsisdn. The confirm dialog then routes its buttons to ConfirmInputOkListener and
 * ConfirmInputCancelListener.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.util.Utils;

class ConfirmTextInputListener implements View.OnClickListener {

    final EditTextCustom inputText;
    final RelativeLayout layout;
    final NewsDetailsFragment fragment;

    ConfirmTextInputListener(NewsDetailsFragment fragment, RelativeLayout l, EditTextCustom in) {
        this.fragment = fragment;
        layout = l;
        inputText = in;
    }

    @Override
    public void onClick(View v) {
        // With the layout hidden, validation is skipped and partnerMsisdn keeps its previous
        // value.
        if (layout.getVisibility() == View.VISIBLE) {
            String s = inputText.getText().toString();
            if (s == null || s.equals("")) {
                fragment.mDialog.showErrorPopup("ALTRE_SEZIONI", fragment.getString(2131231318),
                        fragment.getString(2131231317), null);
                return;
            }
            if (!Utils.isValidPhoneNumber(s)) {
                fragment.mDialog.showErrorPopup("ALTRE_SEZIONI", fragment.getString(2131231365),
                        fragment.getString(2131231364), null);
                return;
            }
            fragment.partnerMsisdn = s;
        }
        View.OnClickListener confirmListener = new ConfirmInputOkListener(this);
        View.OnClickListener cancelListener = new ConfirmInputCancelListener(this);
        // Reached only after validation has passed or been skipped; the dialog text is the offer's
        // description.
        fragment.mDialog.showTwoButtonDialog(fragment.banner.getOffer().getDescription(), "Conferma", "Annulla", confirmListener, cancelListener);
    }
}
