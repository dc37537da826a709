/*
 * Handles the radio choice that comes with its own free-text editor: checking it shows an empty
 * editor and marks a mandatory option unanswered, and unchecking hides it.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import it.h3g.areaclienti3.data.ReceiptInfo;
import it.h3g.areaclienti3.material.EditTextCustom;

class EditableRadioChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SellingNewsAndPollDetailFragment owner;
    final RadioGroup group;
    final ReceiptInfo productDescriptor;
    final EditTextCustom editor;

    EditableRadioChangeListener(SellingNewsAndPollDetailFragment owner, RadioGroup group, ReceiptInfo productDescriptor, EditTextCustom editor) {
        this.owner = owner;
        this.group = group;
        this.productDescriptor = productDescriptor;
        this.editor = editor;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Clearing the text first and the group description second leaves the description null
            // even if a watcher on the editor sets it during setText.
            editor.setText("");
            group.setContentDescription(null);
            if (productDescriptor.isMandatory()) {
                owner.checkedOptions.put(productDescriptor.getCode(), true);
            }
            editor.setVisibility(View.VISIBLE);
        } else {
            // Unchecking hides the editor. Unless another choice of the group was just checked
            // (its answer stays), it also empties the editor and drops both the unanswered mark
            // and the stored code.
            editor.setVisibility(View.GONE);
            if (!isOtherChecked(buttonView)) {
                if (productDescriptor.isMandatory()) {
                    owner.checkedOptions.remove(productDescriptor.getCode());
                }
                // optionCounts loses this code even for optional options, whereas checkedOptions
                // changes only for mandatory ones.
                owner.optionCounts.remove(productDescriptor.getCode());
                editor.setText("");
            }
        }
    }

    /**
     * Scans only the group's direct children, skipping the button whose state just changed and any
     * child that is not a CompoundButton; an empty group returns false.
     */
    private boolean isOtherChecked(CompoundButton buttonView) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child != buttonView && child instanceof CompoundButton && ((CompoundButton) child).isChecked()) {
                return true;
            }
        }
        return false;
    }
}
