/*
 * Keeps a check box's accessibility description, its tag and the owner's unanswered-option map in
 * step with the text typed into the free-text editor that belongs to that box.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

import it.h3g.areaclienti3.data.ReceiptInfo;
import it.h3g.areaclienti3.material.EditTextCustom;

class CheckBoxTextWatcher implements TextWatcher {
    final SellingNewsAndPollDetailFragment owner;
    final CheckBox box;
    final ReceiptInfo productDescriptor;
    final EditTextCustom editor;

    CheckBoxTextWatcher(SellingNewsAndPollDetailFragment owner, CheckBox box, ReceiptInfo productDescriptor, EditTextCustom editor) {
        this.owner = owner;
        this.box = box;
        this.productDescriptor = productDescriptor;
        this.editor = editor;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // The description joins owner id, option code and text after a -1; marker; for id 42,
            // code Q3 and text abc it is APP_1_42_Q3:-1;abc.
            box.setContentDescription("APP_1_" + owner.newsOrPollId + "_" + productDescriptor.getCode() + ":-1;" + s);
            if (productDescriptor.isMandatory()) {
                owner.checkedOptions.remove(productDescriptor.getCode());
            }
        } else {
            box.setContentDescription(null);
            // Emptied text marks a mandatory option unanswered only while the editor is visible,
            // so clearing a hidden editor does not add the mark.
            if (productDescriptor.isMandatory() && editor.getVisibility() == View.VISIBLE) {
                owner.checkedOptions.put(productDescriptor.getCode(), true);
            }
        }
        // The tag always carries the current text, an empty string once cleared.
        box.setTag(s.toString());
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
