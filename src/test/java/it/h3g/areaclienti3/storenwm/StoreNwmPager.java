package it.h3g.areaclienti3.storenwm;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;

import stubs.server.StandInServer;

/** Opens the main screen as the app does: the login form against the stand-in server, then PagerActivity and its pages. */
final class StoreNwmPager {

	static AppHost host;

	static PagerActivity loggedIn() throws Exception {
		StandInServer.start();
		try {
			StandInServer.reset();
		} catch (IllegalStateException sharedServerGone) {
			// the server was another test JVM's, and that JVM has ended: start our own
			StandInServer.stop();
			StandInServer.start();
		}
		host = new AppHost().bindServices();
		Activity login = host.start(host.intentFor("LoginActivity").putExtra("autoLogin", false), 500, 0);
		((EditText) login.findViewById(R.id.usernameField_NO_AUTO)).setText("3331234567");
		((EditText) login.findViewById(R.id.passwordField_NO_AUTO)).setText("Prova123");
		login.findViewById(R.id.button1_NO_AUTO).performClick();
		AppHost.run(3000);
		return (PagerActivity) host.start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 3000, 0);
	}

	/** Opens page {@code pos} of the main screen, as its menu does. */
	static Fragment page(PagerActivity pager, int pos) throws Exception {
		pager.onPageSelected(pos);
		AppHost.run(2000);
		return shown(pager);
	}

	/** The fragment on top: the last one a section opened (BaseFragment.openNewFragment), else the main pane's. */
	static Fragment shown(FragmentActivity pager) {
		Fragment f = pager.getSupportFragmentManager().findFragmentById(R.id.content_frame_master);
		return f != null ? f : pager.getSupportFragmentManager().findFragmentById(R.id.containerContentMain);
	}

	/** Picks the entry at {@code position} of the list dialog on screen, then lets the app run. */
	static void pick(int position, long millis) throws Exception {
		ListView list = null;
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && dialog.findViewById(2131755177) != null) {
				list = (ListView) dialog.findViewById(2131755177);
			}
		}
		list.performItemClick(list.getChildCount() > position ? list.getChildAt(position) : null, position, position);
		AppHost.run(millis);
	}

	private StoreNwmPager() {
	}
}
