/*
 * Pull-to-refresh handler for the services list. It hides the banner and reloads with
 * requestServices(false), so no progress dialog or cancel listener is attached. The banner is
 * asked for again once the list reply arrives.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.widget.ScrollView;

import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;

class PullRefreshListener implements OnRefreshListener<ScrollView> {
    final ServicesDetailFragment fragment;

    PullRefreshListener(ServicesDetailFragment servicesdetailfragment) {
        fragment = servicesdetailfragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> pulltorefreshbase) {
        fragment.banner.setVisibility(View.GONE);
        fragment.requestServices(false);
    }
}
