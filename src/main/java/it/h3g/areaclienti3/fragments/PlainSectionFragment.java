package it.h3g.areaclienti3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.h3g.areaclienti3.R;

/**
 * A section that the main screen holds and that loads nothing through the service: unless it lays out content of its
 * own, it shows its section title.
 */
public abstract class PlainSectionFragment extends BaseFragment {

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

	@Override
	public void startAction() {
	}

	@Override
	public void handlerFragment(Bundle results) {
	}
}
