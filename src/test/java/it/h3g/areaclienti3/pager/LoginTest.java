/*
 * Drives the manual login form end to end on Robolectric. Each test starts StandInServer, binds
 * the app's services through AppHost, opens LoginActivity with the autoLogin extra false, types a
 * number and a password and clicks the submit button. Success is judged by the next activity the
 * application started. Failure is judged by no started activity, the form still open, and the text
 * of the latest alert dialog, which popupText reads.
 */
package it.h3g.areaclienti3.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.util.LocaleUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StandInServer;

/** Log in with number and password from the login form: loginAction through the bound service, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginOpensTheMainScreen() throws Exception {
        StandInServer.start();
        AppHost host = new AppHost().bindServices();
        Activity login = host.start(host.intentFor("LoginActivity").putExtra("autoLogin", false), 500, 0);

        ((EditText) login.findViewById(R.id.usernameField_NO_AUTO)).setText("3331234567");
        ((EditText) login.findViewById(R.id.passwordField_NO_AUTO)).setText("Prova123");
        login.findViewById(R.id.button1_NO_AUTO).performClick();
        AppHost.run(4000);

        // getNextStartedActivity removes the intent it returns from the shadow's queue, so a
        // second call would see the next started activity, not this one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(PagerActivity.class.getName(), next.getComponent().getClassName());
    }

    private static String popupText() {
        // Throws NullPointerException when no alert dialog has been shown yet, or when the dialog
        // has no view with that id.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(2131755163)).getText().toString();
    }

    @Test
    public void wrongPasswordStaysOnTheForm() throws Exception {
        StandInServer.start();
        // popupOpen is static and so survives from earlier tests; it is cleared before this test
        // expects a new error popup.
        BaseActivity.popupOpen = false;
        // the error table that the splash loads at start
        new LocaleUtils(RuntimeEnvironment.getApplication()).resetLocalData();
        AppHost host = new AppHost().bindServices();
        Activity login = host.start(host.intentFor("LoginActivity").putExtra("autoLogin", false), 500, 0);

        ((EditText) login.findViewById(R.id.usernameField_NO_AUTO)).setText("3331234567");
        ((EditText) login.findViewById(R.id.passwordField_NO_AUTO)).setText("Sbagliata1");
        login.findViewById(R.id.button1_NO_AUTO).performClick();
        AppHost.run(4000);

        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertEquals("La password inserita non è corretta.", popupText());

        // an empty password is caught on the form, before the server
        Pager.tapInDialog(2131755164, 0);
        ((EditText) login.findViewById(R.id.passwordField_NO_AUTO)).setText("");
        login.findViewById(R.id.button1_NO_AUTO).performClick();
        AppHost.run(500);
        // The same helper now reads the newer dialog, so this check confirms that a second popup
        // carrying the empty-password message was opened.
        assertEquals("Inserisci la password.", popupText());
    }
}
