package it.h3g.areaclienti3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.h3g.areaclienti3.R;

/**
 * A section (page 3) that acts when its menu entry is chosen again: the side menu calls
 * onActionRequested before showing it.
 */
public class ActionableFragment extends BaseFragment {

	@Override
	public int getNameMenuResId() {
		return R.string.analytics_actionable;
	}

	@Override
	public int getSectionId() {
		return -1;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_plain_section, container, false);
		((TextView) rootView.findViewById(R.id.plain_section_title)).setText(getNameMenuResId());
		return rootView;
	}

	/**
	 * A new access starts the section afresh: saved results are dropped, so they are not replayed.
	 */
	public void onActionRequested() {
		mDataFragment = null;
	}

	@Override
	public void startAction() {
	}

	@Override
	public void handlerFragment(Bundle results) {
	}
}
