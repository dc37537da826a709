/*
 * Pull-to-refresh handler for OptionsFragment: it marks a forced reload, passes the three action
 * keys to the fragment's cache and restarts loading from the thresholds request.
 */
package it.h3g.areaclienti3.fragments.options;

import android.widget.ScrollView;

import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;

class RefreshListener implements OnRefreshListener<ScrollView> {
    final OptionsFragment owner;

    RefreshListener(OptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    // Avvio il refresh completo
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // RESET
        owner.forceRefresh = true;
        owner.mCache.setContent("getMosaicoOption");
        owner.mCache.setContent("productsAction");
        owner.mCache.setContent("callBannerPiccoloAction");

        // With forceRefresh set, startAction receives false for both chained requests.
        owner.loadOptions();
    }
}
