/*
 * Opens the URL stored as the clicked view's tag; the view must carry a non-null tag, and its
 * toString is used as the link.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class TagLinkClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	TagLinkClickListener(OptionDetailFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		String link = v.getTag().toString();
		WidgetUtils.openUrl(owner.mContext, link);
	}
}
