package it.h3g.areaclienti3.grandecinema3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.PlainSectionFragment;

/**
 * The film list, opened by the h3g://listafilm link: the cinema site's movie list page
 * (grandeCinema3_base_url + grandeCiname3_movieList_url) in a web view.
 */
public class GrandeCinemaFragment extends PlainSectionFragment {

	@Override
	public int getNameMenuResId() {
		return R.string.label_tab_cinema3;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_grande_cinema, container, false);
		((WebView) rootView.findViewById(R.id.webview)).loadUrl(getString(R.string.grandeCinema3_base_url) + getString(R.string.grandeCiname3_movieList_url));
		return rootView;
	}
}
