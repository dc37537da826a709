package it.h3g.areaclienti3.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.h3g.areaclienti3.R;

/**
 * Cards section (page 9): shows its section title.
 */
public class CardsFragment extends BaseFragment {

	@Override
	public int getNameMenuResId() {
		return R.string.section_cards;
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

	@Override
	public void startAction() {
	}

	@Override
	public void handlerFragment(Bundle results) {
	}
}
