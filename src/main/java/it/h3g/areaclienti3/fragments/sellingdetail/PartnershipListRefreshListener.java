/*
 * Pull-to-refresh handler for the partnership list. It passes getPartnershipAction to
 * mCache.setContent and empties the image caches. It then sets refreshIdle to false, so that the
 * reply's endRefresh completes the spinner, and requests the list again.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.widget.ListView;

import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;

class PartnershipListRefreshListener implements OnRefreshListener<ListView> {
    final PartnershipFragment fragment;

    PartnershipListRefreshListener(PartnershipFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        this.fragment.mCache.setContent("getPartnershipAction");
        this.fragment.resetAdapter();
        this.fragment.refreshIdle = false;
        this.fragment.requestPartnership();
    }
}
