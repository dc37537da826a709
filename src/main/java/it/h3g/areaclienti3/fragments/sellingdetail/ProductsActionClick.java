/*
 * Closes the dialog and starts productsAction through the service with the proposition read from
 * preferences; the fragment stays open.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.View;

class ProductsActionClick implements View.OnClickListener {
    final SellingNewsAndPollDetailFragment owner;

    ProductsActionClick(SellingNewsAndPollDetailFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.mDialog.dismissDialog();

        Bundle args = new Bundle();
        args.putString("proposition", owner.myPreferences.getProposition());
        owner.mService.startAction("productsAction", args, true);
    }
}
