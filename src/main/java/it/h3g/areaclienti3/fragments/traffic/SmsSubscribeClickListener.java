/*
 * Click handler that TrafficDetailListFragment builds and passes to its list adapter; a click
 * hands a fixed in-app URI to WidgetUtils.openUrl with the fragment's context.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class SmsSubscribeClickListener implements View.OnClickListener
{
    final TrafficDetailListFragment fragment;

    SmsSubscribeClickListener(TrafficDetailListFragment argFragment)
    {
        fragment = argFragment;
    }

    @Override
    public void onClick(View v)
    {
        WidgetUtils.openUrl(fragment.mContext, "h3g://smsabbonamento");
    }
}
