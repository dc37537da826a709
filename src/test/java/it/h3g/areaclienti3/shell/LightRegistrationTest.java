/*
 * Drives LightRegistrationActivity against StandInServer. The first test fills the password, its
 * confirmation, the security question and the three consents, then submits and checks that the
 * server's state holds the new password. It then presses the dialog button and checks for result
 * code 2, a finishing screen and automatic login turned on. The second test starts the screen with
 * no extras and checks the message built from the line saved in UserSession.
 */
package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StandInServer;

/**
 * Light registration on mobile data: the line chooses its password (setPasswordAction changes it at the server),
 * then the user turns automatic login on; the screen closes with result 2, which starts the automatic login.
 */
@RunWith(RobolectricTestRunner.class)
public class LightRegistrationTest {

    /**
     * Casts to TextView, so the helper serves any text field, EditText included.
     */
    private static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    @Test
    public void setsPasswordAndTurnsAutoLoginOn() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        // Static, so it is cleared here rather than left over from an earlier test.
        BaseActivity.popupOpen = false;
        AppHost host = new AppHost().bindServices();
        Intent intent = host.intentFor("LightRegistrationActivity").putExtra("msisdn", "393331234567").putExtra("registered", true);
        Activity light = host.start(intent, 500, 0);

        type(light, R.id.passwordField, "Nuova2024");
        type(light, R.id.confirmPasswordField, "Nuova2024");
        type(light, R.id.questionField1, "Citta natale");
        type(light, R.id.questionField2, "Roma");
        for (int consent : new int[] {R.id.termsCheckBox, R.id.marketingCheckBox, R.id.profilingCheckBox}) {
            ((CheckBox) light.findViewById(consent)).setChecked(true);
        }
        light.findViewById(R.id.submitButton).performClick();
        AppHost.run(3000);

        // StandInServer.state() returns JSON, and reading its password field shows that the change
        // reached the server, not just the form.
        assertEquals("Nuova2024", StandInServer.state().get("password").getAsString());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(2131755164).performClick();
        assertEquals(2, shadowOf(light).getResultCode());
        assertTrue(light.isFinishing());
        assertTrue(UserSession.getInstance(light).isAutoLogin());
    }

    @Test
    public void startsWithoutExtrasForTheSavedLine() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        BaseActivity.popupOpen = false;
        AppHost host = new AppHost().bindServices();
        UserSession.getInstance(RuntimeEnvironment.getApplication()).setMsisdn("393331234567");
        Activity light = host.start(host.intentFor("LightRegistrationActivity"), 500, 0);

        assertEquals("Scegli la password per la linea 3331234567.",
                ((TextView) light.findViewById(R.id.messageLabel)).getText().toString());
    }
}
