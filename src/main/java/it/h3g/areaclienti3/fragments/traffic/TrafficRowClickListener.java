/*
 * Row click handler for TrafficAggregationFragment: it reads the clicked row's "name#type" tag and
 * starts "trafficDetailItemAction" with the fragment's period dates and tab position. The
 * fragment's handlerFragment then opens the detail screen.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.os.Bundle;
import android.view.View;

class TrafficRowClickListener implements View.OnClickListener
{
    final TrafficAggregationFragment fragment;

    TrafficRowClickListener(TrafficAggregationFragment argFragment)
    {
        fragment = argFragment;
    }

    @Override
    public void onClick(View v)
    {
        Bundle b = new Bundle();
        b.putString("dateFrom", fragment.dateFrom);
        b.putString("dateTo", fragment.dateTo);

        // The tag must contain a '#' followed by something; without it there is no second element
        // and typeSplit[1] throws ArrayIndexOutOfBoundsException.
        String[] typeSplit = v.getTag().toString().split("#");
        b.putString("type", typeSplit[0]);
        b.putString("rowType", typeSplit[1]);
        b.putInt("tabPosition", fragment.tabPosition);

        fragment.mService.startAction("trafficDetailItemAction", b, true);
    }
}
