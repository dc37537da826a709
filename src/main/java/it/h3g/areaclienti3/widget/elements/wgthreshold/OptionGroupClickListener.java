/*
 * Click handler for a service option card: it builds the option link from the owner's baseUrl plus
 * the option code, broadcasts an analytics report URI carrying a trace of that link, then opens
 * the link.
 */
package it.h3g.areaclienti3.widget.elements.wgthreshold;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;
import it.h3g.areaclienti3.widget.troubleshooting.ServiceOption;

class OptionGroupClickListener implements View.OnClickListener {
    final WGThreshold owner;
    final ServiceOption group;

    OptionGroupClickListener(WGThreshold threshold, ServiceOption serviceOption) {
        owner = threshold;
        group = serviceOption;
    }

    @Override
    public void onClick(View v) {
        // Without an option code there is no link to open.
        String optionCode = group.getOptionCode();
        String url = optionCode != null ? owner.baseUrl + optionCode : null;
        if (url != null) {
            // The report is sent before the link is opened, and "Opzioni" is the section label
            // passed into the trace.
            String countlyUrl = WidgetAnalytics.appendQueryParam("h3g://countlyReport", WidgetAnalytics.buildTraceParam(url, group, "Opzioni"));
            WidgetAnalytics.sendUriBroadcast(owner.getContext(), countlyUrl);
            WidgetUtils.openUrl(owner.context, url);
        }
    }
}
