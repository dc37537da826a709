/*
 * Opens LoginDialogActivity with StandInServer running and checks that it offers registration. It
 * then clicks the button with id autoLoginButton and checks that the intent it started opens
 * LoginActivity with autoLogin false.
 */
package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/** Pre-login screen: it offers login, automatic login and registration; "log in with number" opens the manual form. */
@RunWith(RobolectricTestRunner.class)
public class PreLoginTest {

    @Test
    public void loginButtonOpensManualLoginForm() throws Exception {
        StandInServer.start();
        AppHost host = new AppHost().bindServices();
        Activity dialog = host.start(host.intentFor("LoginDialogActivity"), 500, 0);
        assertTrue(AppHost.texts(dialog).contains("Registrati"));

        dialog.findViewById(R.id.autoLoginButton).performClick();

        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals("it.h3g.areaclienti3.LoginActivity", next.getComponent().getClassName());
        // The default passed here is true, so the check fails both when the extra is true and when
        // it is missing.
        assertFalse(next.getBooleanExtra("autoLogin", true));
    }
}
