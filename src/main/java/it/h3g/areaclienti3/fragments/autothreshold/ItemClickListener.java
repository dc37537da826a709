/*
 * Opens the link of a tapped quick-link row: the URL is the view tag set in
 * AutoThresholdDetailsFragment.loadItems, opened through WidgetUtils with the fragment's context.
 */
package it.h3g.areaclienti3.fragments.autothreshold;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class ItemClickListener implements View.OnClickListener {
    final AutoThresholdDetailsFragment owner;

    ItemClickListener(AutoThresholdDetailsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        String url = view.getTag().toString();
        WidgetUtils.openUrl(owner.mContext,url);

    }
}
