/*
 * Pull-to-refresh handler for TrafficAggregationFragment: it clears the shown rows and total, then
 * asks the fragment to request the aggregation again for its stored dateFrom and dateTo. The new
 * data arrives later through the fragment's handlerFragment, which also stops the refresh
 * indicator.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;

class TrafficRefreshListener implements OnRefreshListener<ScrollView>
{
    final TrafficAggregationFragment fragment;

    TrafficRefreshListener(TrafficAggregationFragment trafficAggregationFragment)
    {
        fragment = trafficAggregationFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
    {
        // The screen is reset right away, without the empty label, so only the new result decides
        // whether rows or the empty state are shown.
        fragment.emptyLabel.setVisibility(View.GONE);
        fragment.totalAmount.setText("0 €");
        fragment.rowContainer.removeAllViews();

        Bundle b = new Bundle();
        b.putString("dateFrom", fragment.dateFrom);
        b.putString("dateTo", fragment.dateTo);
        fragment.requestTrafficData(b);
    }
}
