/*
 * Logs in through Pager and opens the top-up in two ways: as page 19 of the main screen and
 * through the app's link. Each time it checks the web view's last loaded URL, and it also fetches
 * the page over HTTP. For the voucher top-up, it starts the action directly and then reads the
 * credit from StandInServer's state and the history through TopupAction.
 */
package it.h3g.areaclienti3.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.RechargeFragment;
import it.h3g.areaclienti3.fragments.autothreshold.AutoThresholdDetailsFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.remoteservice.action.TopupAction;
import it.h3g.areaclienti3.remoteservice.topup.TopUpHistoryEntry;

/** Top-up and auto-refill: page 19 of the main screen, and the h3g://ricarica link, host the Cordova web view of the top-up flow on the start page the stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

	private static final String START = "http://localhost:18080/ricarica/index.html";

	@Test
	public void rechargePageAndLinkLoadTheTopUpStartPage() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Fragment page = Pager.page(pager, 19);
		assertTrue(String.valueOf(page), page instanceof RechargeFragment);
		assertEquals(START, shadowOf((WebView) page.getView().findViewById(R.id.myWebView)).getLastLoadedUrl());
		// A real HTTP request shows that the start page is served with 200, not only asked for by
		// the web view.
		HttpURLConnection served = (HttpURLConnection) new URL(START).openConnection();
		assertEquals(200, served.getResponseCode());

		// The main screen moves away from page 19 first. The link must then build a new
		// RechargeFragment; the next lines check that it is not the page-19 instance.
		Pager.page(pager, 2);
		Fragment linked = Pager.link(pager, "h3g://ricarica");
		assertTrue(String.valueOf(linked), linked instanceof RechargeFragment && linked != page);
		assertEquals(START, shadowOf((WebView) linked.getView().findViewById(R.id.myWebView)).getLastLoadedUrl());
	}

	@Test
	public void autoRefillLinkShowsTheLinesAmountsAndThresholds() throws Exception {
		PagerActivity pager = Pager.loggedIn(); // the home's auto-refill card loads the details
		Fragment details = Pager.link(pager, "h3g://autoricarica");
		assertTrue(String.valueOf(details), details instanceof AutoThresholdDetailsFragment);
		assertTrue(AppHost.texts(details.getView()).toString(), AppHost.texts(details.getView()).containsAll(
				Arrays.asList("Importi disponibili", "R10", "10.0", "R20", "20.0", "T5", "5.0", "T10", "10.0")));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void voucherTopUpRaisesTheCreditAndJoinsTheHistory() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		// nothing on screen starts these actions (the top-up runs in the web view): started through the main screen's ActionListener
		Bundle voucher = new Bundle();
		voucher.putString("voucherCode", "1234567890123456"); // 10.00 euro
		pager.startAction("performTopupAction", voucher);
		AppHost.run(2000);
		// The credit goes from 12.50 to 22.50: the 10.00 voucher added to the starting credit.
		assertEquals("22.50", OptionChangesTest.line().get("credit").getAsString());

		// The history is read straight through TopupAction; its Bundle holds a Vector under the
		// key result.
		java.util.Vector<TopUpHistoryEntry> history = (java.util.Vector<TopUpHistoryEntry>) new TopupAction(pager)
				.getTopupsHistory(new Bundle()).getSerializable("result");
		// There are two entries, and the new top-up is the second, at index 1, with amount 10.0.
		assertEquals(2, history.size());
		assertEquals(10.0f, history.get(1).getAmount(), 0.001f);
	}
}
