/*
 * Walks the service-codes page of a logged-in PagerActivity using the Pager helpers. Each test
 * taps a menu row, fills the number or password field on the fragment that is shown, taps a code
 * row and checks what follows. The first test must end in an ACTION_CALL intent. The second
 * requires that tapping the header row leaves the same fragment on screen.
 */
package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.ussdservices.UssdServiceDetailFragment;

/** Service codes (main screen page 14): the res/raw menus lead to a code that is dialled. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCodesTest {

	@Test
	public void answeringMachineCodeIsDialledWithTheNumber() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		// Granted before the detail button is clicked, since that click has to start an
		// ACTION_CALL activity.
		shadowOf(pager.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		ListView menu = (ListView) Pager.page(pager, 14).getView().findViewById(R.id.services_list);
		Pager.tapItem(menu, menu.getAdapter().getItem(0), 1000); // answering machine

		Fragment codes = Pager.shown(pager);
		((EditText) codes.getView().findViewById(R.id.phoneServiceNumber)).setText("3331234567");
		ListView list = (ListView) codes.getView().findViewById(R.id.services_list);
		Pager.tapItem(list, list.getAdapter().getItem(2), 1000); // busy: the second code after the header

		Fragment detail = Pager.shown(pager);
		assertTrue(String.valueOf(detail), detail instanceof UssdServiceDetailFragment);
		detail.getView().findViewById(R.id.firstButton).performClick();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The # of the code is percent-encoded in the tel: URI, so **67*3331234567# is expected as
		// **67*3331234567%23.
		assertEquals("tel:**67*3331234567%23", call.getDataString());
	}

	@Test
	public void tappingTheHeaderOfTheCallBarringCodesKeepsTheScreen() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		ListView menu = (ListView) Pager.page(pager, 14).getView().findViewById(R.id.services_list);
		Pager.tapItem(menu, menu.getAdapter().getItem(2), 1000); // call barring

		Fragment codes = Pager.shown(pager);
		((EditText) codes.getView().findViewById(R.id.servicePasswordField)).setText("1234");
		ListView list = (ListView) codes.getView().findViewById(R.id.services_list);
		Pager.tapItem(list, list.getAdapter().getItem(0), 1000); // the header row, with the code field

		// assertSame checks identity: even with a password typed, the header row must not push a
		// new fragment.
		assertSame(codes, Pager.shown(pager));
	}
}
