/*
 * Opens the link stored in a quick-link row's tag, which OptionsFragment sets from each MenuLink
 * or HelpLink, through WidgetUtils.openUrl.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class WidgetTagClickListener implements View.OnClickListener {
    final OptionsFragment owner;

    WidgetTagClickListener(OptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String stringUri = v.getTag().toString();
        WidgetUtils.openUrl(owner.mContext, stringUri);
    }
}
