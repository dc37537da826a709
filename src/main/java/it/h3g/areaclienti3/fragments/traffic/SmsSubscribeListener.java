/*
 * Click handler for the SMS subscription button in subscription detail rows; it opens the fixed
 * in-app URL through WidgetUtils.openUrl, using the fragment's context.
 */
package it.h3g.areaclienti3.fragments.traffic;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class SmsSubscribeListener implements View.OnClickListener{

    final SubscriptionDetailFragment fragment;

    SmsSubscribeListener(SubscriptionDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        WidgetUtils.openUrl(fragment.mContext, "h3g://smsabbonamento");
    }
}
