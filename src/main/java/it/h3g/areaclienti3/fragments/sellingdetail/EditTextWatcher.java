/*
 * Mirrors a free-text answer into the editor's accessibility description and the owner's
 * unanswered-option map on every text change.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.text.Editable;
import android.text.TextWatcher;

import it.h3g.areaclienti3.data.ReceiptInfo;
import it.h3g.areaclienti3.material.EditTextCustom;

class EditTextWatcher implements TextWatcher {
    final SellingNewsAndPollDetailFragment owner;
    final EditTextCustom editor;
    final ReceiptInfo productDescriptor;

    EditTextWatcher(SellingNewsAndPollDetailFragment owner, EditTextCustom editor, ReceiptInfo productDescriptor) {
        this.owner = owner;
        this.editor = editor;
        this.productDescriptor = productDescriptor;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Non-empty text answers a required option. Emptying the editor marks it
        // unanswered again.
        if (s.length() > 0) {
            // The description is APP_1_ plus owner id, option code and the text; for id 42, code
            // Q3 and text abc it reads APP_1_42_Q3:abc, with no -1; marker. Only mandatory options
            // touch checkedOptions.
            editor.setContentDescription("APP_1_" + owner.newsOrPollId + "_" + productDescriptor.getCode() + ":" + s);
            if (productDescriptor.isMandatory()) {
                owner.checkedOptions.remove(productDescriptor.getCode());
            }
        } else {
            editor.setContentDescription(null);
            if (productDescriptor.isMandatory()) {
                owner.checkedOptions.put(productDescriptor.getCode(), true);
            }
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
