package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.PagerActivity;

class ProductsPageClickListener implements View.OnClickListener {
    final ProductsFragment fragment;

    ProductsPageClickListener(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Opens pager page 21, the same target as the action button. The host must be a PagerActivity.
     */
    public void onClick(View view) {
        ((PagerActivity)this.fragment.getActivity()).reopenFragmentAt(21, true);
    }
}
