/*
 * Pull-to-refresh handler for HomeFragment: it shows progress, throws away the loaded billing
 * data, empties the views and runs startAction again.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.widget.ScrollView;

import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;
import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.util.Utils;

class HomeRefreshListener implements OnRefreshListener<ScrollView> {

    final HomeFragment fragment;

    HomeRefreshListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.showProgress();
        Utils.logInfo("PpHomeFragment", "Start refresh");
        // The data and the views are emptied before startAction starts the reload.
        fragment.clearBillingData();
        fragment.resetViews();
        fragment.startAction();
    }

}
