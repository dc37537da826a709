/*
 * Click handler that casts the host activity to PagerActivity and calls reopenFragmentAt(8, true);
 * any other host type makes the cast throw.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.PagerActivity;

class PageEightClickListener implements View.OnClickListener {
    final SellingFragment fragment;

    PageEightClickListener(SellingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        ((PagerActivity)this.fragment.getActivity()).reopenFragmentAt(8, true);
    }
}
