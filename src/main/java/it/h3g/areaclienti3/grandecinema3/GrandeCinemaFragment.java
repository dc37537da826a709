package it.h3g.areaclienti3.grandecinema3;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.PlainSectionFragment;

/**
 * The film list section, opened by the h3g://listafilm link: shows its section title.
 */
public class GrandeCinemaFragment extends PlainSectionFragment {

	@Override
	public int getNameMenuResId() {
		return R.string.label_tab_cinema3;
	}
}
