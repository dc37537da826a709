/*
 * Ties a check box that carries a free-text editor to its group's required state, the editor's
 * visibility and the owner's unanswered-option map.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import it.h3g.areaclienti3.data.CheckBoxGroup;
import it.h3g.areaclienti3.data.ReceiptInfo;
import it.h3g.areaclienti3.material.EditTextCustom;

class ConsentToggleListener implements CompoundButton.OnCheckedChangeListener {
    final SellingNewsAndPollDetailFragment owner;
    final CheckBoxGroup productToggle;
    final EditTextCustom editor;
    final CheckBox box;
    final ReceiptInfo productDescriptor;

    ConsentToggleListener(SellingNewsAndPollDetailFragment owner, CheckBoxGroup productToggle, EditTextCustom editor, CheckBox box, ReceiptInfo productDescriptor) {
        this.owner = owner;
        this.productToggle = productToggle;
        this.editor = editor;
        this.box = box;
        this.productDescriptor = productDescriptor;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The group's required flag follows this box's checked state on every change.
        productToggle.setRequired(isChecked);
        if (isChecked) {
            editor.setVisibility(View.VISIBLE);
            box.setContentDescription(null);
            // Checking shows an empty editor, so a mandatory option counts as unanswered until
            // text is typed.
            if (productDescriptor.isMandatory()) {
                owner.checkedOptions.put(productDescriptor.getCode(), true);
            }
        } else {
            editor.setVisibility(View.GONE);
            // Clearing the text runs any TextWatcher attached to the editor. A mandatory option
            // then counts as answered if another box in the group is still checked, and as
            // unanswered otherwise.
            editor.setText("");
            if (productDescriptor.isMandatory()) {
                if (productToggle.isAnyChecked()) {
                    owner.checkedOptions.remove(productDescriptor.getCode());
                } else {
                    owner.checkedOptions.put(productDescriptor.getCode(), true);
                }
            }
        }
    }
}
