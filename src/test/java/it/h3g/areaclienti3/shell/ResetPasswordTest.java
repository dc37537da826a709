/*
 * Tests the reset-password screen, started through AppHost for one line with its msisdn and
 * usimType extras against a reset StandInServer. The first test reads the secret question loaded
 * from the server and sends an answer. It then expects RegistrationTabActivity to open at step
 * index 1 while the reset screen finishes. The second test recreates the activity, as on rotation,
 * and expects the question still shown.
 */
package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.ResetPasswordActivity;
import it.h3g.areaclienti3.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

/**
 * Reset password: the screen asks the server for the line's secret question (resetPasswordFormAction), then sends
 * the answer (sendSecretAnswerAction); once the temporary password is sent it opens registration at step 2.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Test
    public void rightAnswerSendsTemporaryPassword() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        AppHost host = new AppHost().bindServices();
        Intent intent = host.intentFor("ResetPasswordActivity").putExtra("msisdn", "3331234567").putExtra("usimType", "voice");
        Activity reset = host.start(intent, 3000, 0);
        assertEquals("Nome del primo animale domestico?",
                ((TextView) reset.findViewById(R.id.secret_question_label)).getText().toString());

        ((TextView) reset.findViewById(R.id.secret_question_input)).setText("fido");
        reset.findViewById(R.id.send_button).performClick();
        AppHost.run(3000);

        Intent next = shadowOf(reset).getNextStartedActivity();
        assertEquals("it.h3g.areaclienti3.RegistrationTabActivity", next.getComponent().getClassName());
        // 1 is the 0-based tab index of step 2; getIntExtra's default 0 would point at step 1, so
        // a missing extra fails here.
        assertEquals(1, next.getIntExtra("step", 0));
        assertTrue(reset.isFinishing());
    }

    @Test
    public void questionStaysAfterRotation() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        AppHost host = new AppHost().bindServices();
        Intent intent = host.intentFor("ResetPasswordActivity").putExtra("msisdn", "3331234567").putExtra("usimType", "voice");
        // Built with Robolectric's ActivityController instead of host.start because recreate()
        // needs the controller.
        ActivityController<ResetPasswordActivity> controller = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup();
        AppHost.run(3000);

        // recreate() destroys the activity and builds a new one from its saved state, and
        // controller.get() then returns the new instance. The check does not tell whether the
        // question comes from saved state or from a new request.
        controller.recreate();
        AppHost.run(500);
        assertEquals("Nome del primo animale domestico?",
                ((TextView) controller.get().findViewById(R.id.secret_question_label)).getText().toString());
    }
}
