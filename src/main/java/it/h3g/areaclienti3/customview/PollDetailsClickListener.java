/*
 * Passes a tap on a product row to the row's ActionListener as the "getValuePollDetails" action,
 * packing the row's id, type and remove tag plus a fixed section value into a Bundle.
 */
package it.h3g.areaclienti3.customview;

import android.os.Bundle;
import android.view.View;

class PollDetailsClickListener implements View.OnClickListener {
    final ProductRowView owner;

    PollDetailsClickListener(ProductRowView owner) {
        this.owner = owner;

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("id", owner.getProductId());
        bundle.putString("type", owner.getType());
        bundle.putString("removeTag", owner.getRemoveTag());
        bundle.putString("section", "2");
        try {
            owner.callback.startAction("getValuePollDetails", bundle);
        } catch (Exception ex) {

        }
    }
}
