package it.h3g.areaclienti3.widget.elements.autotopup;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;

class TopUpClickListener implements View.OnClickListener {
    final AutoTopUpView owner;

    TopUpClickListener(AutoTopUpView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // There is no try/catch here, so a view without a tag throws NullPointerException on this
        // line before anything is tracked or opened.
        String url = v.getTag().toString();
        if (url != null) {
            String actionUri = WidgetAnalytics.appendQueryParam("h3g://countlyReport",
                    WidgetAnalytics.buildTraceParam(url, owner.cardData, "Autoricarica"));
            WidgetAnalytics.sendUriBroadcast(owner.getContext(), actionUri);
        }
        WidgetUtils.openUrl(owner.context, url);
    }
}
