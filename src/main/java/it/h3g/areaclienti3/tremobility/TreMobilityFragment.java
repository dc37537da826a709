/*
 * Menu section that starts TicketManager loading each time its view is created. onPause cancels
 * the loading and records the result of cancelLoading. onResume restarts loading only when that
 * result was true, then clears the flag.
 */
package it.h3g.areaclienti3.tremobility;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;

public class TreMobilityFragment extends BaseFragment {
	TicketManager ticketManager;
	private boolean loadingCancelled;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ticketManager = new TicketManager();

		// Loading starts each time the view is created, is cancelled in onPause and restarted in onResume.
		ticketManager.startLoading(getActivity());
		loadingCancelled = false;

		// The view itself comes from BaseFragment; this class only adds the loading lifecycle
		// around it.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public int getSectionId() {
		return 0;
	}

	@Override
	public int getNameMenuResId() {
		return R.string.menu_title_tre_mobility;
	}

	@Override
	public void startAction() {

	}

	@Override
	public void handlerFragment(Bundle bundle) {

	}

	@Override
	public void onPause() {
		super.onPause();
		if (ticketManager != null) {
			loadingCancelled = ticketManager.cancelLoading();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// ticketManager is null until onCreateView runs, which is why both callbacks check it.
		if (ticketManager != null && loadingCancelled) {
			ticketManager.startLoading(getActivity());
			loadingCancelled = false;
		}
	}
}
