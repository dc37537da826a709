/*
 * Updates a multi-choice check box's description, the owner's unanswered-option map and the chosen
 * value per option as boxes of one group change.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import it.h3g.areaclienti3.data.CheckBoxGroup;
import it.h3g.areaclienti3.data.NamedValue;
import it.h3g.areaclienti3.data.ReceiptInfo;

class ProductCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SellingNewsAndPollDetailFragment owner;
    final CheckBox box;
    final ReceiptInfo productDescriptor;
    final NamedValue productValue;
    final CheckBoxGroup productToggle;

    ProductCheckChangeListener(SellingNewsAndPollDetailFragment owner, CheckBox box, ReceiptInfo productDescriptor, NamedValue productValue, CheckBoxGroup productToggle) {
        this.owner = owner;
        this.box = box;
        this.productDescriptor = productDescriptor;
        this.productValue = productValue;
        this.productToggle = productToggle;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The description is APP_1_ plus owner id, option code and the value's name, for
            // example APP_1_42_Q3:Yes; it is cleared on uncheck.
            box.setContentDescription("APP_1_" + owner.newsOrPollId + "_" + productDescriptor.getCode() + ":" + productValue.getName());
            if (productDescriptor.isMandatory() && productToggle.isAnyChecked()) {
                owner.checkedOptions.remove(productDescriptor.getCode());
            }
            // Each check overwrites the stored value for the option code. Example: checking A then
            // B stores B's code; unchecking B while A stays checked keeps B's code, since the
            // entry is removed only once no box is checked.
            owner.optionCounts.put(productDescriptor.getCode(), productValue.getCode());
        } else {
            box.setContentDescription(null);
            if (!productToggle.isAnyChecked() && productDescriptor.isMandatory()) {
                owner.checkedOptions.put(productDescriptor.getCode(), true);
            }
            // optionCounts keeps one code per option id, so the value for the whole option is
            // removed only when no box in the group remains checked.
            if (!productToggle.isAnyChecked()) {
                owner.optionCounts.remove(productDescriptor.getCode());
            }
        }
    }
}
