/*
 * Records a plain radio choice: the group's description, the answered state of a mandatory option
 * and the chosen value code in the owner's maps.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import it.h3g.areaclienti3.data.NamedValue;
import it.h3g.areaclienti3.data.ReceiptInfo;

class ProductRadioChangeListener implements CompoundButton.OnCheckedChangeListener {
    final SellingNewsAndPollDetailFragment owner;
    final RadioGroup group;
    final ReceiptInfo productDescriptor;
    final NamedValue productValue;

    ProductRadioChangeListener(SellingNewsAndPollDetailFragment owner, RadioGroup group, ReceiptInfo productDescriptor, NamedValue productValue) {
        this.owner = owner;
        this.group = group;
        this.productDescriptor = productDescriptor;
        this.productValue = productValue;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking does nothing, so the state is left to the newly checked radio, which
        // overwrites the group description and the stored value for the same code.
        if (isChecked) {
            group.setContentDescription("APP_1_" + owner.newsOrPollId + "_" + productDescriptor.getCode() + ":" + productValue.getName());
            if (productDescriptor.isMandatory()) {
                owner.checkedOptions.remove(productDescriptor.getCode());
            }
            owner.optionCounts.put(productDescriptor.getCode(), productValue.getCode());
        }
    }
}
