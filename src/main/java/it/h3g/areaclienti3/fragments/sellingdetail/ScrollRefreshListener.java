package it.h3g.areaclienti3.fragments.sellingdetail;

import android.widget.ScrollView;

import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh handler for the SellingFragment scroll view. It passes both getProductsAction
 * and getPartnershipAction to mCache.setContent, clears the accordion and sets refreshDone to
 * false. It then requests only the products again.
 */
class ScrollRefreshListener implements OnRefreshListener<ScrollView> {
    final SellingFragment fragment;

    ScrollRefreshListener(SellingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.fragment.mCache.setContent("getProductsAction");
        this.fragment.mCache.setContent("getPartnershipAction");
        this.fragment.clearAccordion();
        this.fragment.refreshDone = false;
        this.fragment.requestProducts();
    }
}
