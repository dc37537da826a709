/*
 * Robolectric test that opens a deep link on the logged-in main screen, expects the credit detail
 * fragment to be the one shown, and checks its view for the formatted amount, the expiry line and
 * the main-credit row among all the texts AppHost.texts collects.
 */
package it.h3g.areaclienti3.pager;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.fragments.CreditDetailFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;

/** Credit detail (link h3g://creditoresiduo): the line's credit as the dashboard loaded it from the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CreditDetailTest {

	@Test
	public void theLinkShowsTheCreditOfTheLine() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Fragment shown = Pager.link(pager, "h3g://creditoresiduo");
		assertTrue(String.valueOf(shown), shown instanceof CreditDetailFragment);
		List<String> texts = AppHost.texts(shown.getView());
		// containsAll ignores order and any extra texts, and the amount must appear both with its
		// unit and bare.
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList("12,50 euro", "Il credito scade il 31/12/2027 alle 23:59",
				"Credito principale", "12,50")));
	}
}
