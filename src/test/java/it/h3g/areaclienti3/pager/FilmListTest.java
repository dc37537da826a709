/*
 * Opens the film-list deep link on the logged-in main screen, checks that the cinema fragment is
 * the one shown, and checks that its WebView was pointed at the movie-list page on the local
 * server.
 */
package it.h3g.areaclienti3.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.grandecinema3.GrandeCinemaFragment;
import it.h3g.areaclienti3.host.Pager;

/** Film list (link h3g://listafilm): the cinema site's movie list page, which the stand-in serves from its films. */
@RunWith(RobolectricTestRunner.class)
public class FilmListTest {

	@Test
	public void theLinkLoadsTheMovieList() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Fragment shown = Pager.link(pager, "h3g://listafilm");
		assertTrue(String.valueOf(shown), shown instanceof GrandeCinemaFragment);
		WebView page = (WebView) shown.getView().findViewById(R.id.webview);
		// The Robolectric shadow records the URL handed to the WebView without fetching it, so
		// only the requested address is checked, not the page content.
		assertEquals("http://localhost:18080/grandecinema3/movieList", shadowOf(page).getLastLoadedUrl());
	}
}
