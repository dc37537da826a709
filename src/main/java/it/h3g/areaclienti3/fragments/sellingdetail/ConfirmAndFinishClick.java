/*
 * Closes the owner's dialog, then builds the option bundle with true and finishes the fragment, in
 * that order.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

class ConfirmAndFinishClick implements View.OnClickListener {
    final SellingNewsAndPollDetailFragment owner;

    ConfirmAndFinishClick(SellingNewsAndPollDetailFragment owner) {
        this.owner = owner;
    }
    public void onClick(View view) {
        owner.mDialog.dismissDialog();
        owner.buildOptionBundle("true");
        owner.finishFragment();
    }
}
