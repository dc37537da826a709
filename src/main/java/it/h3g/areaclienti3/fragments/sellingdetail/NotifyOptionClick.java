package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class NotifyOptionClick implements View.OnClickListener {
    final SellingNewsAndPollDetailFragment owner;
    final String cause;

    /**
     * cause is fixed here and passed unchanged to buildOptionBundle on click. The dialog then closes
     * and the fragment finishes.
     */
    NotifyOptionClick(SellingNewsAndPollDetailFragment owner, String cause) {
        this.owner = owner;
        this.cause = cause;
    }

    @Override
    public void onClick(View v) {
        Utils.logInfo("SellingNewsAndPollDetail", "call notifyOptionActivetion with Cause: " + cause);
        owner.buildOptionBundle(cause);
        owner.mDialog.dismissDialog();
        owner.finishFragment();
    }
}
