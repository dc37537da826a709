/*
 * Passes false to buildOptionBundle, closes the owner's dialog and finishes the fragment, in that
 * order.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

class ResetFlagDismissClick implements View.OnClickListener {
    final SellingNewsAndPollDetailFragment owner;

    ResetFlagDismissClick(SellingNewsAndPollDetailFragment owner) {
        this.owner = owner;
    }
    public void onClick(View view) {
        owner.buildOptionBundle("false");
        owner.mDialog.dismissDialog();
        owner.finishFragment();
    }
}
