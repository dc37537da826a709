/*
 * Drives the settings page (page 17) of a freshly logged-in PagerActivity under Robolectric. It
 * toggles the notifications switch and checks that UserSession holds the new value. It opens the
 * terms and privacy rows and reads the URL each WebView loaded. It fills in the password change
 * form and checks the password StandInServer keeps and the dialog text. The helpers pageOf and
 * typePasswords each click a row, let AppHost run, then read the fragment Pager.shown returns. No
 * state is shared between tests.
 */
package it.h3g.areaclienti3.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.settings.ChangePasswordFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.util.UserSession;
import stubs.server.StandInServer;

/** Settings (main screen page 17): the notifications switch, and the password change against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void theNotificationsSwitchIsKept() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        // The flag is set before the page is fetched, so the switch has a known starting state:
        // checked.
        UserSession.getInstance(pager).setNotificationEnabled(true);
        CompoundButton notifications = (CompoundButton) Pager.page(pager, 17).getView().findViewById(R.id.switch_notifications);
        assertTrue(notifications.isChecked());
        // performClick toggles a CompoundButton and fires its listener; the assertion below reads
        // the session rather than the widget, so it checks the new value was stored.
        notifications.performClick();
        assertFalse(UserSession.getInstance(pager).isNotificationEnabled());
    }

    /** The web page that the settings row opens, as its web view loads it. */
    private static String pageOf(PagerActivity pager, int row) throws Exception {
        // The same row id picks the row to click and, on the assertion below, the title expected
        // on the page it opens.
        Pager.page(pager, 17).getView().findViewById(row).performClick();
        // Lets the navigation started by the click run before the shown fragment is read.
        AppHost.run(1000);
        Fragment shown = Pager.shown(pager);
        // Any row other than layout_terms is expected to show the privacy title; on failure the
        // message lists every text on screen.
        assertTrue(AppHost.texts(pager).toString(), AppHost.texts(pager).contains(pager.getString(row == R.id.layout_terms ? R.string.menu_title_terms : R.string.privacy_title)));
        // getLastLoadedUrl reports the URL of the last load on the web view of the fragment just
        // shown.
        return shadowOf((WebView) shown.getView().findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void theTermsAndPrivacyPagesOpen() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        String terms = pageOf(pager, R.id.layout_terms);
        // Only the prefix is compared because the address ends with a date parameter whose value
        // is not fixed.
        assertTrue(terms, terms.startsWith("http://www.operator.example/assistenza/res/ext/terminiecondizioniAndroid.html?date="));
        // The second row is opened on the same activity, after the terms page has been shown.
        assertEquals("https://www.operator.example/assistenza/res/ext/phishing/index.html?ff=rdc&lang=it", pageOf(pager, R.id.layout_privacy));
    }

    /** Opens the password change from the settings page and fills it in as a user does. */
    private static ChangePasswordFragment typePasswords(PagerActivity pager, String newPassword, String again) throws Exception {
        Pager.page(pager, 17).getView().findViewById(R.id.layout_change_password).performClick();
        AppHost.run(1000);
        Fragment shown = Pager.shown(pager);
        // On failure the message names the fragment that came up instead.
        assertTrue(String.valueOf(shown), shown instanceof ChangePasswordFragment);
        View root = shown.getView();
        ((EditText) root.findViewById(R.id.oldPaswordField)).setText("Prova123");
        ((EditText) root.findViewById(R.id.newPasswordField)).setText(newPassword);
        ((EditText) root.findViewById(R.id.confirmPasswordField)).setText(again);
        ((EditText) root.findViewById(R.id.recoveryQuestionField)).setText("Nome del mio cane");
        ((EditText) root.findViewById(R.id.recoveryAnswerField)).setText("Fido");
        ((CompoundButton) root.findViewById(R.id.informativaCheckBox)).setChecked(true);
        ((CompoundButton) root.findViewById(R.id.usageCheckBox)).setChecked(true);
        ((CompoundButton) root.findViewById(R.id.consensoCheckBox)).setChecked(true);
        // popupOpen is a static field on BaseActivity, so a value left by another step or test
        // would carry over; it is cleared just before the button that answers with a dialog.
        BaseActivity.popupOpen = false;
        root.findViewById(R.id.modifyPasswordButton).performClick();
        // A longer run than the navigation above, covering the request to StandInServer and the
        // dialog that follows.
        AppHost.run(3000);
        // The fragment returned is the one captured before the submit click.
        return (ChangePasswordFragment) shown;
    }

    @Test
    public void theNewPasswordIsChanged() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        // The same text is typed twice, so the confirmation matches.
        typePasswords(pager, "Nuova2025", "Nuova2025");
        // StandInServer.state() is a JSON object; its "password" member is the password the server
        // now holds.
        assertEquals("Nuova2025", StandInServer.state().get("password").getAsString());
        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(pager.getString(R.string.modificaSuccesso)));
    }

    @Test
    public void twoDifferentNewPasswordsAreRefused() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        // The confirmation differs by one character from the new password.
        typePasswords(pager, "Nuova2025", "Nuova2026");
        // The stored password is still the old one typed into oldPaswordField, so no change
        // reached the server.
        assertEquals("Prova123", StandInServer.state().get("password").getAsString());
        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(pager.getString(R.string.modificaRipetiPassword)));

    }
}
