/*
 * Opens services from the active options page, then answers their dialogs. For premium SMS it
 * compares the active and inactive lists on screen with the subscriptionStatus that StandInServer
 * keeps for each serviceId. For Mobile Pay and the wallet page it reads the Intent the app
 * started, through the application's shadow, and checks its action and data. row finds a list row
 * by the text of its R.id.name view. service reads one status from the smsPremium array. Both
 * throw AssertionError when nothing matches.
 */
package it.h3g.areaclienti3.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.options.ServicesDetailFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** The services of the active options page (main screen page 2): premium SMS subscriptions, Mobile Pay and the wallet page. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@Test
	public void premiumSmsSubscriptionsAreDeactivatedOneThenAll() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Pager.tap(Pager.page(pager, 2).getView(), "SMS in abbonamento", 3000);
		Fragment services = Pager.shown(pager);
		assertTrue(String.valueOf(services), services instanceof ServicesDetailFragment);
		// Active rows each carry a name and a Disattiva button. Inactive rows show only a name.
		ViewGroup active = (ViewGroup) services.getView().findViewById(R.id.active_services_list_layout);
		ViewGroup inactive = (ViewGroup) services.getView().findViewById(R.id.inactive_services_list_layout);
		// a recurring subscription can be cancelled; a one-off purchase is only listed
		assertEquals("[Oroscopo del giorno, Disattiva, Notizie, Disattiva]", AppHost.texts(active).toString());
		assertEquals("[Meteo]", AppHost.texts(inactive).toString());
		row(active, "Oroscopo del giorno").findViewById(R.id.deactivate_button).performClick();
		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(pager.getString(R.string.label_alert_deactive)));
		Pager.tapDialog(pager.getString(R.string.btn_yes), 3000);
		// Only the tapped subscription changes: 101 goes to status 0, while 103 keeps 1.
		assertEquals("0", service("101"));
		assertEquals("1", service("103"));
		Pager.tapDialog("OK", 3000); // the list is asked for again
		assertEquals("[Notizie, Disattiva]", AppHost.texts(active).toString());

		// Deactivate-all uses the same yes/no dialog, and afterwards 103 also reads 0.
		Pager.tap(services.getView(), pager.getString(R.string.opt_btn_deactivate_all), 1000);
		Pager.tapDialog(pager.getString(R.string.btn_yes), 3000);
		assertEquals("0", service("103"));
		Pager.tapDialog("OK", 3000);
		assertEquals("[]", AppHost.texts(active).toString());
		// Once all are off, the active list is empty and all three names are in the inactive list.
		assertEquals("[Oroscopo del giorno, Meteo, Notizie]", AppHost.texts(inactive).toString());
	}

	@Test
	public void mobilePayOpensItsPageAfterConfirmation() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Pager.tap(Pager.page(pager, 2).getView(), "Mobile Pay", 2000);
		Pager.tap(Pager.shown(pager).getView(), pager.getString(2131231751), 1000);
		assertTrue(Pager.dialogTexts().contains(pager.getString(2131231622)));
		Pager.tapDialog("Sì", 500);

		// The app opens an external page: the next Intent started is ACTION_VIEW with the Mobile
		// Pay redirect page as its data.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://www.carrier.example/assistenza/res/ext/redirect/redirectmpay.html", opened.getDataString());
	}

	@Test
	public void walletPageShowsTheNoticeThenOpensTheStore() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Pager.tap(Pager.page(pager, 2).getView(), "Google Wallet", 2000);
		Pager.tap(Pager.shown(pager).getView(), pager.getString(R.string.googlePlayButton), 1000);
		assertTrue(Pager.dialogTexts().contains(pager.getString(R.string.msg_google_wallet)));
		Pager.tapDialog("Sì", 500);

		// Confirming the notice starts an ACTION_VIEW Intent whose data is the store address.
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store", store.getDataString());
	}

	/**
	 * Only direct children of the list are checked, and each of them is expected to hold a
	 * TextView with id R.id.name.
	 */
	private static View row(ViewGroup list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.name)).getText().toString())) {
				return list.getChildAt(i);
			}
		}
		throw new AssertionError("no row " + name + " in " + AppHost.texts(list));
	}

	/** The stand-in's subscription status of a premium SMS service. */
	private static String service(String id) {
		// Returns the first entry whose serviceId matches, as a string.
		for (JsonElement s : StandInServer.state().getAsJsonArray("smsPremium")) {
			if (s.getAsJsonObject().get("serviceId").getAsString().equals(id)) {
				return s.getAsJsonObject().get("subscriptionStatus").getAsString();
			}
		}
		throw new AssertionError("no service " + id);
	}
}
