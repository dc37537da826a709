package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.RealTabs;
import it.h3g.areaclienti3.util.LocaleUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StandInServer;

/**
 * Register in three steps, in RegistrationTabActivity's tabs: the number (registrationStatusAction, signupAction),
 * the code received by SMS (loginAction, which the server answers "one-time password"), then the new password with
 * the consents (changePasswordAction); "finish" opens the login with the new credentials. Also the rules of the
 * number (9-11 digits) and of the new password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class, RealTabs.RealTabActivity.class,
        RealTabs.RealActivityGroup.class, RealTabs.ParentingLocalActivityManager.class, RealTabs.NoSandboxActivities.class})
public class RegistrationTest {

    // The RegistrationTabActivity under test, launched anew by open() before each test.
    private TabActivity tabs;

    @Before
    public void open() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        // popupOpen is static and would keep a value left by an earlier test, so each test starts
        // it from false.
        BaseActivity.popupOpen = false;
        // the transcoding tables (error titles) that the splash loads at start
        new LocaleUtils(RuntimeEnvironment.getApplication()).resetLocalData();
        AppHost host = new AppHost().bindServices();
        tabs = (TabActivity) host.start(host.intentFor("RegistrationTabActivity"), 1000, 0);
    }

    private Activity tab(String id) {
        // Step activities are children of the tab activity's LocalActivityManager under ids
        // "step1", "step2" and "step3"; the result is null if that tab has not been created.
        return ((ActivityGroup) tabs).getLocalActivityManager().getActivity(id);
    }

    private static void type(Activity activity, int field, String text) {
        ((TextView) activity.findViewById(field)).setText(text);
    }

    private static String dialogMessage() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Reads the message view of the most recent alert dialog; if no dialog was shown,
        // getLatestAlertDialog gives null and this throws.
        return ((TextView) dialog.findViewById(2131755163)).getText().toString();
    }

    private void submitNumber(String msisdn) throws Exception {
        Activity step1 = tab("step1");
        type(step1, R.id.msisdnRegistrationTextField, msisdn);
        // In step 1 the click on registrationBackButton is what submits the number, and
        // AppHost.run(3000) then lets the server's answer be handled before callers look at the
        // tab.
        step1.findViewById(R.id.registrationBackButton).performClick();
        AppHost.run(3000);
    }

    private Activity reachStep3() throws Exception {
        submitNumber("3331234567");
        // Tab 1 is step 2, so the number was accepted.
        assertEquals(1, tabs.getTabHost().getCurrentTab());

        // the fault code the app knows as ws_credential_err_c_user_password_in_one_time
        StandInServer.failNext("ws_credential_loginusername_geturl", tabs.getString(R.string.ws_credential_err_c_user_password_in_one_time));
        Activity step2 = tab("step2");
        type(step2, R.id.password_input, "Prova123");
        // The code confirmation meets the one-time-password fault prepared above, and the app must
        // take that fault as the way on to tab 2, step 3, not as an error.
        step2.findViewById(R.id.confirm_password_button).performClick();
        AppHost.run(3000);
        assertEquals(2, tabs.getTabHost().getCurrentTab());
        return tab("step3");
    }

    @Test
    public void registersInThreeSteps() throws Exception {
        Activity step3 = reachStep3();
        type(step3, R.id.new_password, "Nuova2024");
        type(step3, R.id.confirm_new_password, "Nuova2024");
        type(step3, R.id.privacy_secret_answer1, "Citta natale");
        type(step3, R.id.privacy_secret_answer2, "Roma");
        // All three consent boxes are ticked; the test does not tell which of them are required.
        for (int consent : new int[] {R.id.consentCheckBox, R.id.consentCheckBox2, R.id.consentCheckBox3}) {
            ((CheckBox) step3.findViewById(consent)).setChecked(true);
        }
        step3.findViewById(R.id.submit_button).performClick();
        AppHost.run(3000);

        assertEquals("Nuova2024", StandInServer.state().get("password").getAsString());
        // Taps a button of the success alert, found by raw view id, which must open the login.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(2131755164).performClick();
        Intent login = shadowOf(step3).getNextStartedActivity();
        assertEquals("it.h3g.areaclienti3.LoginActivity", login.getComponent().getClassName());
        // LoginActivity gets the new credentials in the "registrationLogin" bundle, and the whole
        // tab activity finishes.
        assertEquals("Nuova2024", login.getBundleExtra("registrationLogin").getString("password"));
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void numberMustHaveNineToElevenDigits() throws Exception {
        // Eight digits, one below the nine-digit minimum (the valid number used elsewhere has
        // ten), must bring the re-insert alert and leave the tabs on tab 0.
        submitNumber("33312345");
        assertEquals(tabs.getString(R.string.alert_reinsert_username), dialogMessage());
        assertEquals(0, tabs.getTabHost().getCurrentTab());
    }

    @Test
    public void newPasswordNeedsSixLettersOrDigits() throws Exception {
        Activity step3 = reachStep3();
        // "Ab1!?x" is six characters long, but "!" and "?" are neither letters nor digits, so the
        // rule must reject it.
        type(step3, R.id.new_password, "Ab1!?x");
        type(step3, R.id.confirm_new_password, "Ab1!?x");
        step3.findViewById(R.id.submit_button).performClick();
        AppHost.run(1000);

        assertEquals(step3.getString(2131231279), dialogMessage());
        // The server still holds "Prova123", so the rejected password never reached
        // changePasswordAction.
        assertEquals("Prova123", StandInServer.state().get("password").getAsString());
    }
}
