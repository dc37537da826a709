/*
 * Opens the link string stored as the tapped view's tag, which showSectionLinks sets on each
 * quick-link view, using the fragment's context read at click time.
 */
package it.h3g.areaclienti3.fragments.detail;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class TagClickListener implements View.OnClickListener {

    final OfferDetailFragment fragment;

    TagClickListener(OfferDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {


        String linkAction = v.getTag().toString();

        WidgetUtils.openUrl(fragment.context, linkAction);
    }
};
