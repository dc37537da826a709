/*
 * Only closes the owner's dialog; the fragment and its option state stay as they are.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

class DismissClick implements View.OnClickListener {
    final SellingNewsAndPollDetailFragment owner;

    DismissClick(SellingNewsAndPollDetailFragment owner) {
        this.owner = owner;
    }
    public void onClick(View view) {
        owner.mDialog.dismissDialog();
    }
}
