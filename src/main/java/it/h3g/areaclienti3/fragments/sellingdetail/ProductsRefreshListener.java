package it.h3g.areaclienti3.fragments.sellingdetail;

import android.widget.ScrollView;

import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;

/**
 * Pull-to-refresh handler for ProductsFragment. It passes getProductsAction to mCache.setContent
 * and clears the rows, the caches and the action button. It then sets refreshIdle to false, so
 * that endRefresh will complete the spinner, and requests the products again.
 */
class ProductsRefreshListener implements OnRefreshListener<ScrollView> {
    final ProductsFragment fragment;

    ProductsRefreshListener(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        this.fragment.mCache.setContent("getProductsAction");
        this.fragment.clearProducts();
        this.fragment.refreshIdle = false;
        this.fragment.requestProducts();
    }
}
