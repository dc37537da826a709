/*
 * Calls reopenFragmentAt(0, false) on the hosting PagerActivity and then closes the
 * SellingFragment's dialog.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.PagerActivity;

class PagerSectionZeroClick implements View.OnClickListener {
    final SellingFragment owner;

    PagerSectionZeroClick(SellingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((PagerActivity) owner.getActivity()).reopenFragmentAt(0, false);
        owner.mDialog.dismissDialog();
    }
}
