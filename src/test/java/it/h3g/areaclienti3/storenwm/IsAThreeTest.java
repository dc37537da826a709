/*
 * Walks a logged-in PagerActivity from the services page to the number check. Page 14's menu item
 * 1 opens the video call services, and the first FragmentService entry there opens the check
 * screen. After a number is verified, a dialog must contain the msisdn_is_h3g text. Its call
 * button must then start ACTION_CALL to that number with "39" before it.
 */
package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.ussdservices.FragmentService;

/** "Is this number on our network?" (service codes, video call services): the stand-in's answer, then a call to it. */
@RunWith(RobolectricTestRunner.class)
public class IsAThreeTest {

	@Test
	public void answerIsShownAndTheNumberCalled() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		// Pager.page(pager, 14) shows the services page and returns its fragment, whose
		// services_list is the menu.
		ListView menu = (ListView) Pager.page(pager, 14).getView().findViewById(R.id.services_list);
		Pager.tapItem(menu, menu.getAdapter().getItem(1), 1000); // video call services
		ListView list = (ListView) Pager.shown(pager).getView().findViewById(R.id.services_list);
		// Only the first FragmentService entry is tapped; if there is none, nothing is tapped and
		// the field lookup below finds no view and throws.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof FragmentService) {
				Pager.tapItem(list, list.getAdapter().getItem(i), 1000);
				break;
			}
		}

		Fragment check = Pager.shown(pager);
		((EditText) check.getView().findViewById(R.id.is_a_three_msisdn)).setText("3339876543");
		check.getView().findViewById(R.id.is_a_three_verify).performClick();
		AppHost.run(3000);
		// The failure message lists every dialog text, so a wrong answer shows what was displayed.
		assertTrue(String.valueOf(Pager.dialogTexts()), Pager.dialogTexts().contains(pager.getString(R.string.msisdn_is_h3g)));

		// The dialog's call button, found by raw view id.
		ShadowDialog.getLatestDialog().findViewById(2131755157).performClick(); // call
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// "3339876543" was typed and the dial string is "tel:39" followed by it.
		assertEquals("tel:393339876543", call.getDataString());
	}
}
