package it.h3g.areaclienti3.fragments;

import android.os.Bundle;

import it.h3g.areaclienti3.R;

/**
 * The exit screen (page 22, the last page). Chosen from the side menu (which calls onActionRequested before
 * showing it) it logs out once it shows; the logout's result shows it again and closes the main screen.
 */
public class ExitFragment extends ActionableFragment {

	private boolean logoutRequested = false;

	@Override
	public int getNameMenuResId() {
		return R.string.label_logout;
	}

	@Override
	public void onActionRequested() {
		logoutRequested = true;
	}

	@Override
	public void startAction() {
		if (logoutRequested) {
			logoutRequested = false;
			mService.startAction("logoutAction", new Bundle());
		}
	}
}
