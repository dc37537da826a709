package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;

/**
 * Apre il link al dettaglio del piano
 */
class PlanDetailsClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	final String url;
	PlanDetailsClickListener(OptionDetailFragment owner, String url) {
		this.owner = owner;
		this.url = url;
	}

	@Override
	public void onClick(View v) {
		WidgetUtils.openUrl(owner.mContext, url);
	}
}
