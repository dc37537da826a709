/*
 * Builds the option bundle with false, then closes the dialog before finishing the fragment, so
 * the dialog goes before the fragment does.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

class ResetDismissFinishClick implements View.OnClickListener {
    final SellingNewsAndPollDetailFragment owner;

    ResetDismissFinishClick(SellingNewsAndPollDetailFragment owner) {
        this.owner = owner;
    }
    public void onClick(View view) {
        owner.buildOptionBundle("false");
        owner.mDialog.dismissDialog();
        owner.finishFragment();
    }
}
