/*
 * Forwards a tapped row's position to ChangePlanActivity.choose, which starts the compatibility
 * check for that plan.
 */
package it.h3g.areaclienti3;

import android.view.View;
import android.widget.AdapterView;

class ChangePlanItemClickListener implements AdapterView.OnItemClickListener {

	final ChangePlanActivity activity;

	ChangePlanItemClickListener(ChangePlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.choose(position);
	}
}
