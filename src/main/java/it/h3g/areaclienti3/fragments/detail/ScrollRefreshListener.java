/*
 * Handles pull-to-refresh on the dashboard's scroll view by resetting the fragment and then
 * requesting the profile again. resetMosaico stops pending actions, empties the container and
 * clears the cached profile before it returns, so the new profile request starts only after the
 * old widgets are gone.
 */
package it.h3g.areaclienti3.fragments.detail;

import android.widget.ScrollView;

import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;
import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;

class ScrollRefreshListener implements OnRefreshListener<ScrollView>
{
    final MosaicoFragment fragment;

    ScrollRefreshListener(MosaicoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
    {
        Utils.logInfo(MosaicoFragment.TAG, "clear cache and refresh");

        /*
         * RESET DATA
         */
        fragment.resetMosaico();
        /*
         * RESET DATA
         */

        /*
         * RELOAD PROFILE
         */
        fragment.requestProfile();
        /*
         * RELOAD PROFILE
         */
    }
}
