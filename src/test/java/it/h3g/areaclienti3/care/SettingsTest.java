package it.h3g.areaclienti3.care;

import static it.h3g.areaclienti3.care.ContactUsTest.idle;
import static it.h3g.areaclienti3.care.ContactUsTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.settings.ChangePasswordFragment;
import it.h3g.areaclienti3.fragments.settings.SettingsFragment;
import it.h3g.areaclienti3.util.UserSession;

/** Settings: the notifications switch is kept; the password changes only when the new one is typed twice alike. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private CareHost host;
    private UserSession session;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(CareHost.class).setup().get();
        session = UserSession.getInstance(host);
        session.saveLastUserData("3331234567", "Prova123", "consumer", "msisdn");
    }

    @Test
    public void theNotificationsSwitchIsKept() {
        SettingsFragment screen = host.show(new SettingsFragment());
        idle();
        CompoundButton notifications = (CompoundButton) screen.getView().findViewById(R.id.switch_notifications);
        assertTrue(notifications.isChecked());
        notifications.setChecked(false);
        assertFalse(session.isNotificationEnabled());
    }

    private ChangePasswordFragment typePasswords(String newPassword, String again) {
        ChangePasswordFragment screen = host.show(new ChangePasswordFragment());
        idle();
        View root = screen.getView();
        ((EditText) root.findViewById(R.id.oldPaswordField)).setText("Prova123");
        ((EditText) root.findViewById(R.id.newPasswordField)).setText(newPassword);
        ((EditText) root.findViewById(R.id.confirmPasswordField)).setText(again);
        ((EditText) root.findViewById(R.id.recoveryQuestionField)).setText("Nome del mio cane");
        ((EditText) root.findViewById(R.id.recoveryAnswerField)).setText("Fido");
        ((CompoundButton) root.findViewById(R.id.informativaCheckBox)).setChecked(true);
        ((CompoundButton) root.findViewById(R.id.usageCheckBox)).setChecked(true);
        ((CompoundButton) root.findViewById(R.id.consensoCheckBox)).setChecked(true);
        root.findViewById(R.id.modifyPasswordButton).performClick();
        idle();
        return screen;
    }

    @Test
    public void twoDifferentNewPasswordsAreRefused() {
        typePasswords("Nuova2025", "Nuova2026");
        assertFalse(host.actions.contains("changePasswordAction"));
        assertTrue(host.messages.contains(host.getString(R.string.modificaRipetiPassword)));
    }

    @Test
    public void theNewPasswordIsSentAndConfirmed() {
        host.answers.put("changePasswordAction", p -> ok("ok"));
        typePasswords("Nuova2025", "Nuova2025");
        Bundle sent = host.params.get("changePasswordAction");
        assertEquals("3331234567", sent.getString("username"));
        assertEquals("Nuova2025", sent.getString("password"));
        assertTrue(host.messages.contains(host.getString(R.string.modificaSuccesso)));
    }
}
