/*
 * Forwards taps on the traffic detail list to TrafficDetailListFragment.openItemDetail, passing
 * only the tapped row's position; the view and id are not used.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener
{
    final TrafficDetailListFragment fragment;

    ItemClickListener(TrafficDetailListFragment argFragment)
    {
        fragment = argFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        fragment.openItemDetail(position);

    }
}
