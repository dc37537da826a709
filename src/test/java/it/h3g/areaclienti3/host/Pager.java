package it.h3g.areaclienti3.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;

import stubs.server.StandInServer;

/** Opens the main screen as the app does: the login form against the stand-in server, then PagerActivity and its pages. */
public final class Pager {

	public static AppHost host;

	public static PagerActivity loggedIn() throws Exception {
		StandInServer.start();
		try {
			StandInServer.reset();
		} catch (IllegalStateException sharedServerGone) {
			// the server was another test JVM's, and that JVM has ended: start our own
			StandInServer.stop();
			StandInServer.start();
		}
		it.h3g.areaclienti3.BaseActivity.popupOpen = false; // static: a new process starts with no popup open
		host = new AppHost().bindServices();
		Activity login = host.start(host.intentFor("LoginActivity").putExtra("autoLogin", false), 500, 0);
		((EditText) login.findViewById(R.id.usernameField_NO_AUTO)).setText("3331234567");
		((EditText) login.findViewById(R.id.passwordField_NO_AUTO)).setText("Prova123");
		login.findViewById(R.id.button1_NO_AUTO).performClick();
		Intent next = null;
		for (int i = 0; i < 40 && next == null; i++) {
			AppHost.run(500);
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(login).getNextStartedActivity();
			}
		}
		if (next == null) {
			throw new AssertionError("login did not open the main screen: " + AppHost.texts(login));
		}
		return (PagerActivity) host.start(next, 3000, 0);
	}

	/**
	 * Launches the app as a user does (the launcher, then the splash, which takes the start-up configuration from
	 * the stand-in) and drops the screens it opened, so that {@link #loggedIn()} goes on from there.
	 */
	public static void launched() throws Exception {
		StandInServer.start();
		AppHost launch = new AppHost().bindServices().allowPermissions();
		launch.start(launch.intentFor(""), 4000, 1);
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// the login or tutorial screen the splash went on to: loggedIn() opens its own
		}
	}

	/** As {@link #loggedIn()}, after the splash screen has loaded the app's configuration (its transcoding tables) as at a first start. */
	public static PagerActivity loggedInAfterSplash() throws Exception {
		StandInServer.start();
		it.h3g.areaclienti3.util.ServiceOption.reset();
		it.h3g.areaclienti3.util.UserSession.getInstance(RuntimeEnvironment.getApplication()).setLanguage("");
		launched();
		return loggedIn();
	}

	/** Delivers an h3g:// link to the running main screen, as CustomUriActivity does. */
	public static Fragment link(PagerActivity pager, String uri) throws Exception {
		Bundle extras = new Bundle();
		extras.putSerializable("uriObject", new it.h3g.areaclienti3.data.DeepLinkUri(android.net.Uri.parse(uri)));
		pager.sendBroadcast(new Intent("BROADCAST_RECEIVED_ACTION").setPackage(pager.getPackageName()).putExtra("customUri", extras));
		AppHost.run(2000);
		return shown(pager);
	}

	/** Opens page {@code pos} of the main screen: taps the side menu's row whose tag is {@code pos}. */
	public static Fragment page(PagerActivity pager, int pos) throws Exception {
		View row = pager.findViewById(R.id.containerOnlySection).findViewWithTag(pos);
		if (row == null) {
			throw new AssertionError("no menu row opens page " + pos + ": " + AppHost.texts(pager.findViewById(R.id.containerOnlySection)));
		}
		row.performClick();
		AppHost.run(2000);
		return shown(pager);
	}

	/** The fragment on top: the last one added that shows. */
	public static Fragment shown(FragmentActivity pager) {
		List<Fragment> added = pager.getSupportFragmentManager().getFragments();
		for (int i = added.size() - 1; i >= 0; i--) {
			if (added.get(i).isVisible()) {
				return added.get(i);
			}
		}
		return null;
	}

	/** Picks the entry at {@code position} of the list dialog on screen, then lets the app run. */
	public static void pick(int position, long millis) throws Exception {
		ListView list = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(2131755177) != null) {
				list = (ListView) dialog.findViewById(2131755177);
			}
		}
		list.performItemClick(list.getChildCount() > position ? list.getChildAt(position) : null, position, position);
		AppHost.run(millis);
	}

	/** Clicks the row of {@code list} whose adapter item is {@code item}, as a tap does. */
	public static void tapItem(ListView list, Object item, long millis) throws Exception {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == item) {
				list.performItemClick(list.getAdapter().getView(i, null, list), i, list.getAdapter().getItemId(i));
				AppHost.run(millis);
				return;
			}
		}
		throw new AssertionError("no row for " + item);
	}

	/** Taps what shows {@code text} under {@code root} (a button, else the nearest clickable view holding it), as a user does, then lets the app run. */
	public static void tap(View root, String text, long millis) throws Exception {
		List<View> found = new ArrayList<>();
		find(root, text, found);
		if (found.isEmpty()) {
			throw new AssertionError("nothing shows \"" + text + "\" in " + AppHost.texts(root));
		}
		View view = found.get(0);
		for (View v : found) {
			if (v.isClickable()) {
				view = v;
				break;
			}
		}
		while (!view.isClickable() && view.getParent() instanceof View) {
			view = (View) view.getParent();
		}
		view.performClick();
		AppHost.run(millis);
	}

	/** Taps what shows {@code text} in the dialog shown last. */
	public static void tapDialog(String text, long millis) throws Exception {
		tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, millis);
	}

	private static void find(View view, String text, List<View> found) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), text, found);
			}
		}
	}

	/** Taps the view {@code id} of the dialog shown last (e.g. its first button, 2131755164), then lets the app run. */
	public static void tapInDialog(int id, long millis) throws Exception {
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		AppHost.run(millis);
	}

	/** The texts of the dialog shown last. */
	public static List<String> dialogTexts() {
		List<String> out = new ArrayList<>();
		collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
		return out;
	}

	private static void collect(View view, List<String> out) {
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), out);
			}
		}
	}

	private Pager() {
	}
}
