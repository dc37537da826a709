/*
 * Drives the logged-in main screen through the Pager helpers: it taps option rows, detail buttons
 * and dialog answers, then checks two things. It checks what the option lists show, and it checks
 * the JSON state that StandInServer holds after each request. product and line read that state:
 * product looks through every section's products for a code, and line picks the line with msisdn
 * 393331234567. Both throw AssertionError instead of returning null, so a missing entry fails with
 * its name in the message. rows reads only the texts inside a page's options table, so other text
 * on the page never counts.
 */
package it.h3g.areaclienti3.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.fragments.sellingdetail.ValoreFragment;
import it.h3g.areaclienti3.fragments.options.ConfirmOptionFragment;
import it.h3g.areaclienti3.fragments.options.OptionsFragment2;
import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/**
 * Options (main screen pages 2 "active" and 21 "activatable"): the lists the stand-in's product list gives, and
 * the changes made from an option's detail, which the stand-in keeps and the lists then show.
 */
@RunWith(RobolectricTestRunner.class)
public class OptionChangesTest {

	@Test
	public void activatingAnOptionMovesItToTheActiveList() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Fragment other = Pager.page(pager, 21);
		// The exact order fixes the layout: the section titles Internet and Chiamate e SMS are
		// each followed by their own options.
		assertEquals("[Internet, Giga 50, Chiamate e SMS, 300 Minuti]", rows(other).toString());

		// Tapping the row's text opens the option's detail, which Pager.shown then returns.
		Pager.tap(other.getView(), "Giga 50", 2000);
		Pager.tap(Pager.shown(pager).getView(), "Attiva", 1000); // the detail's button
		Fragment edit = Pager.shown(pager);
		// The detail's Attiva leads to OptionsFragment2. That screen has its own Attiva button,
		// and a yes/no dialog guards it.
		assertTrue(String.valueOf(edit), edit instanceof OptionsFragment2);
		Pager.tap(edit.getView(), "Attiva", 1000);
		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("Confermi l'attivazione dell'opzione?"));
		Pager.tapDialog("Sì", 3000);

		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("L'opzione è stata attivata."));
		// The request reached StandInServer: the line's activeOptions array now holds the code
		// OPT_GIGA50.
		assertTrue(line().get("activeOptions").toString(), line().get("activeOptions").toString().contains("OPT_GIGA50"));
		// 12.50 euro less the activation price (0.00)
		assertEquals("12.50", line().get("credit").getAsString());
		// OK closes the result dialog before the lists are read again, so the reads below see the
		// refreshed pages.
		Pager.tapDialog("OK", 1000);
		// The option has moved: it is present on the active page 2 and absent from the activatable
		// page 21.
		assertTrue(rows(Pager.page(pager, 2)).contains("Giga 50"));
		Fragment list = Pager.page(pager, 21);
		assertFalse(rows(list).contains("Giga 50"));

		// The help section under the activatable list leads to ValoreFragment once AppHost.run has
		// let the change go through.
		list.getView().findViewById(it.h3g.areaclienti3.R.id.help_section_layout_option).performClick(); // the help link
		AppHost.run(2000);
		assertTrue(String.valueOf(Pager.shown(pager)), Pager.shown(pager) instanceof ValoreFragment);
	}

	@Test
	public void turningTheRenewalOffIsKeptByTheStandIn() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		// Giga 20 is already active on page 2. Its Disattiva opens the edit screen with the
		// renewal switch; it does not deactivate the option.
		Pager.tap(Pager.page(pager, 2).getView(), "Giga 20", 2000);
		Pager.tap(Pager.shown(pager).getView(), "Disattiva", 1000);
		Fragment edit = Pager.shown(pager);
		android.widget.CompoundButton renewal = (android.widget.CompoundButton) edit.getView().findViewById(it.h3g.areaclienti3.R.id.options_2_switch);
		// Precondition: the switch is visible and on, so the click below turns renewal off.
		assertTrue(renewal.isShown() && renewal.isChecked());
		renewal.performClick();
		Pager.tap(edit.getView(), "Modifica", 1000);
		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("Vuoi modificare il rinnovo automatico?"));
		Pager.tapDialog("Sì", 3000);

		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("L'opzione è stata modificata."));
		// Only the renewal flag changed. automaticRenewable is false on the product, and the next
		// line shows that OPT_GIGA20 is still active on the line.
		assertEquals("false", product("OPT_GIGA20").get("automaticRenewable").getAsString());
		assertTrue(line().get("activeOptions").toString().contains("OPT_GIGA20"));
	}

	@Test
	public void changingTheAutoRefillAmountIsKeptByTheStandIn() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Pager.tap(Pager.page(pager, 2).getView(), "Autoricarica", 2000);
		Pager.tap(Pager.shown(pager).getView(), "Disattiva", 2000); // asks for the auto-refill amounts first
		Fragment edit = Pager.shown(pager);
		assertTrue(String.valueOf(edit), edit instanceof OptionsFragment2);
		// Before anything is changed, the edit screen lists the offered amounts 10 € and 5 €.
		assertTrue(AppHost.texts(edit.getView()).toString(), AppHost.texts(edit.getView()).containsAll(java.util.Arrays.asList("10 €", "5 €")));
		edit.getView().findViewById(it.h3g.areaclienti3.R.id.options_2_amount).performClick();
		Pager.pick(0, 300); // 10
		edit.getView().findViewById(it.h3g.areaclienti3.R.id.options_2_threshold).performClick();
		Pager.pick(1, 300); // 10 (a threshold under the amount is refused)
		Pager.tap(edit.getView(), "Modifica", 1000);
		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("Confermi la modifica dell'opzione?"));
		Pager.tapDialog("Sì", 3000);

		// This change is answered with a taken-in-charge message, not the one the other options
		// show.
		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("La richiesta di attivazione è stata presa in carico."));
		// The chosen threshold is stored on OPT_AUTORIC both as its id, T10, and as its amount,
		// 10.
		assertEquals("T10", product("OPT_AUTORIC").get("autoRefillThresholdId").getAsString());
		assertEquals("10", product("OPT_AUTORIC").get("autoRefillThresholdAmount").getAsString());
	}

	@Test
	public void autoRefillIsDeactivatedAndItsSetUpAgainIsDeclined() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Pager.tap(Pager.page(pager, 2).getView(), "Autoricarica", 2000);
		// Disattiva l'opzione is a different button from the Disattiva that opens the edit screen:
		// it deactivates directly after a yes/no dialog.
		Pager.tap(Pager.shown(pager).getView(), "Disattiva l'opzione", 1000);
		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("Vuoi disattivare l'opzione?"));
		Pager.tapDialog("Sì", 3000);

		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("Disattivazione completata."));
		// OPT_AUTORIC is off the line. After OK, the option appears on page 21 and is gone from
		// page 2.
		assertFalse(line().get("activeOptions").toString().contains("OPT_AUTORIC"));
		Pager.tapDialog("OK", 1000);
		assertTrue(rows(Pager.page(pager, 21)).contains("Autoricarica"));
		assertFalse(rows(Pager.page(pager, 2)).contains("Autoricarica"));

		// set up again on the card on file: the billing stand-in declines the card authorisation
		Pager.tap(Pager.page(pager, 21).getView(), "Autoricarica", 2000);
		Pager.tap(Pager.shown(pager).getView(), "Attiva", 2000); // asks for the amounts and the payment method
		Fragment edit = Pager.shown(pager);
		assertTrue(String.valueOf(edit), edit instanceof OptionsFragment2);
		edit.getView().findViewById(it.h3g.areaclienti3.R.id.options_2_amount).performClick();
		Pager.pick(0, 300);
		edit.getView().findViewById(it.h3g.areaclienti3.R.id.options_2_threshold).performClick();
		Pager.pick(1, 300);
		// Activation follows the same path as a change: the edit screen's button, then Sì in the
		// confirm dialog.
		Pager.tap(edit.getView(), "Attiva", 1000);
		Pager.tapDialog("Sì", 3000);
		// The failed card authorisation surfaces as the app's error-alert title, and the line's
		// active options stay as they were.
		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(pager.getString(it.h3g.areaclienti3.R.string.title_alert_error)));
		assertFalse(line().get("activeOptions").toString().contains("OPT_AUTORIC"));
	}

	@Test
	public void anOptionThatNeedsConfirmationIsActivatedOnConfirm() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		Pager.tap(Pager.page(pager, 21).getView(), "300 Minuti", 2000);
		// This option's Attiva leads to ConfirmOptionFragment, not OptionsFragment2. Its own
		// Attiva sends the activation with no yes/no dialog.
		Pager.tap(Pager.shown(pager).getView(), "Attiva", 2000);
		Fragment confirm = Pager.shown(pager);
		assertTrue(String.valueOf(confirm), confirm instanceof ConfirmOptionFragment);
		Pager.tap(confirm.getView(), "Attiva", 3000);

		assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("300 Minuti attivata"));
		assertTrue(line().get("activeOptions").toString().contains("OPT_MIN300"));
	}

	@Test
	public void aRefreshThatFailsAgainStopsItsIndicator() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		// Two failures are armed. The first is for the load of page 2. The second is armed after
		// that load, so that it is there for the pull-to-refresh below.
		StandInServer.failNext("url_msisdnalert", "ERR_GENERIC");
		Fragment active = Pager.page(pager, 2); // the thresholds fail: an alert, once
		StandInServer.failNext("url_msisdnalert", "ERR_GENERIC");
		PullToRefreshScrollView scroll = (PullToRefreshScrollView) active.getView().findViewById(it.h3g.areaclienti3.R.id.my_scroll_options);
		// The gesture goes down at y 10, then ten moves 80 px apart and 16 ms apart, then up at y
		// 810 at 200 ms: an 800 px downward pull on the scroll view.
		long t = SystemClock.uptimeMillis();
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int step = 1; step <= 10; step++) {
			scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16, MotionEvent.ACTION_MOVE, 100, 10 + step * 80, 0));
		}
		scroll.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 810, 0));
		AppHost.run(3000);
		// After the refresh has failed, the scroll view must no longer report that it is
		// refreshing.
		assertFalse(scroll.isRefreshing());
	}

	/**
	 * Every section is scanned in turn, and the first product whose code matches is returned.
	 */
	static JsonObject product(String code) {
		for (JsonElement section : StandInServer.state().getAsJsonArray("sections")) {
			for (JsonElement p : section.getAsJsonObject().getAsJsonArray("products")) {
				if (p.getAsJsonObject().get("code").getAsString().equals(code)) {
					return p.getAsJsonObject();
				}
			}
		}
		throw new AssertionError("no product " + code);
	}

	/** The rows of an options page's list: section titles and options. */
	static java.util.List<String> rows(Fragment page) {
		return AppHost.texts(page.getView().findViewById(it.h3g.areaclienti3.R.id.table_opzioni_layout_option));
	}

	/**
	 * The msisdn is fixed: every check in these tests is made on this one line of StandInServer's
	 * state.
	 */
	static JsonObject line() {
		for (JsonElement line : StandInServer.state().getAsJsonArray("lines")) {
			if (line.getAsJsonObject().get("msisdn").getAsString().equals("393331234567")) {
				return line.getAsJsonObject();
			}
		}
		throw new AssertionError("no line");
	}
}
