/*
 * Makes the news call fail with the session-expired code, then opens the news drawer to trigger
 * that call. It presses a button in the dialog that follows and checks that the main container
 * ends up holding ExitFragment.
 */
package it.h3g.areaclienti3.pager;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowDialog;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.ExitFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/** Session expiry: a call answered "session expired" makes the main screen ask for a new login, and its button logs out. */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

	@Test
	public void expiredSessionLogsOut() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		// This static flag can be left over from earlier tests, and the test needs the expiry
		// dialog to appear.
		BaseActivity.popupOpen = false;
		StandInServer.failNext("ws_news_host", "ERR_SESSION_EXPIRED");

		pager.findViewById(R.id.ImageButtonToggleNewsMenu).performClick();
		AppHost.run(3000);
		// getLatestDialog returns null when no dialog opened, which fails the test here with
		// NullPointerException.
		ShadowDialog.getLatestDialog().findViewById(2131755164).performClick();
		AppHost.run(3000);

		assertTrue(String.valueOf(pager.getSupportFragmentManager().findFragmentById(R.id.containerContentMain)),
				pager.getSupportFragmentManager().findFragmentById(R.id.containerContentMain) instanceof ExitFragment);
	}
}
