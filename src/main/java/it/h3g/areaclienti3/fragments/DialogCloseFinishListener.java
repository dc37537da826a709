/*
 * Click handler that dismisses the fragment's current dialog and then closes the news detail
 * fragment with finishFragment.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;

class DialogCloseFinishListener implements View.OnClickListener {
	final NewsDetailsFragment fragment;
	DialogCloseFinishListener(NewsDetailsFragment newsDetailsFragment) {
		this.fragment = newsDetailsFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mDialog.dismissDialog();
		fragment.finishFragment();
	}
}
