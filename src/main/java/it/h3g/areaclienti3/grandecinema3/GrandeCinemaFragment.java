package it.h3g.areaclienti3.grandecinema3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;

/**
 * The film list section, opened by the h3g://listafilm link: shows its section title.
 */
public class GrandeCinemaFragment extends BaseFragment {

	@Override
	public int getNameMenuResId() {
		return R.string.label_tab_cinema3;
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
