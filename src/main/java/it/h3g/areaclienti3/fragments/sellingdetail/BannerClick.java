/*
 * Reacts to a banner tap by calling reopenFragmentAt(21, true) on the owning fragment's activity,
 * which must be a PagerActivity for the cast to succeed.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.PagerActivity;

class BannerClick implements View.OnClickListener {
    final SellingFragment owner;

    BannerClick(SellingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((PagerActivity) owner.getActivity()).reopenFragmentAt(21, true);
    }
}
