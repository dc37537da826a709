package it.h3g.areaclienti3.fragments.sellingdetail;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RadioGroup;

import it.h3g.areaclienti3.data.ReceiptInfo;

class ProductTextWatcher implements TextWatcher {
    final SellingNewsAndPollDetailFragment owner;
    final RadioGroup group;
    final ReceiptInfo productDescriptor;

    ProductTextWatcher(SellingNewsAndPollDetailFragment owner, RadioGroup group, ReceiptInfo productDescriptor) {
        this.owner = owner;
        this.group = group;
        this.productDescriptor = productDescriptor;
    }

    /**
     * The branch depends on the field's total length, not on the number of characters just
     * inserted.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // Typed answers use code -1 followed by the text, e.g. APP_1_12_5:-1;abc.
            group.setContentDescription("APP_1_" + owner.newsOrPollId + "_" + productDescriptor.getCode() + ":-1;" + s);
            if (productDescriptor.isMandatory()) {
                owner.checkedOptions.remove(productDescriptor.getCode());
            }
        } else {
            // With an empty field, the description is cleared and a required option is
            // marked unanswered again.
            group.setContentDescription(null);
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
