package it.h3g.areaclienti3.care;

import static it.h3g.areaclienti3.care.ContactUsTest.idle;
import static it.h3g.areaclienti3.care.ContactUsTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ContractInfo;
import it.h3g.areaclienti3.data.CustomerInfo;
import it.h3g.areaclienti3.data.DeviceInfo;
import it.h3g.areaclienti3.fragments.contacts.AddMsisdnFragment;
import it.h3g.areaclienti3.fragments.contacts.ProfileFragment;
import it.h3g.areaclienti3.remoteservice.profile.CustomerProfile;
import it.h3g.areaclienti3.remoteservice.usim.HandsetOffer;
import it.h3g.areaclienti3.remoteservice.usim.MobilePhoneInfo;
import it.h3g.areaclienti3.remoteservice.usim.TariffPlan;
import it.h3g.areaclienti3.util.ServiceUrls;

/** Profile: the data of the customer, the line and the phone; contact data checked before saving; linked lines. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private CareHost host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(CareHost.class).setup().get();
        ServiceUrls.sessionBundle = new Bundle();
    }

    private void answerProfile() {
        CustomerProfile customer = new CustomerProfile();
        customer.setFirstName("Mario");
        customer.setLastName("Rossi");
        customer.setCodiceFiscale("RSSMRA80A01H501U");
        customer.setPersonalEmailAddress("mario.rossi@example.it");
        TariffPlan plan = new TariffPlan();
        plan.setUsimActivationDate(new Date(1577836800000L));
        plan.setHandsetOffer(new HandsetOffer());
        MobilePhoneInfo phone = new MobilePhoneInfo();
        phone.setBrand("Acme");
        phone.setModel("Uno");
        host.answers.put("profileAction", p -> {
            Bundle result = new Bundle();
            result.putSerializable("profile", new CustomerInfo(customer));
            Bundle b = new Bundle();
            b.putBundle("result", result);
            return b;
        });
        host.answers.put("getTariffPlan", p -> ok(new ContractInfo(plan)));
        host.answers.put("getMobilePhoneInfo", p -> ok(new DeviceInfo(phone)));
    }

    @Test
    public void showsCustomerLineAndPhone() {
        answerProfile();
        ProfileFragment screen = host.show(new ProfileFragment());
        idle();

        assertTrue(host.actions.containsAll(Arrays.asList("profileAction", "getTariffPlan", "getMobilePhoneInfo")));
        View root = screen.getView();
        assertEquals("Mario", ((TextView) root.findViewById(R.id.nameText_txt)).getText().toString());
        assertEquals("RSSMRA80A01H501U", ((TextView) root.findViewById(R.id.fiscalCodeText_txt)).getText().toString());
        assertEquals("mario.rossi@example.it", ((TextView) root.findViewById(R.id.emailText_txt)).getText().toString());
        assertTrue(((LinearLayout) root.findViewById(R.id.layout_offers)).getChildCount() >= 2);
    }

    @Test
    public void anInvalidEmailIsNotSaved() {
        answerProfile();
        ProfileFragment screen = host.show(new ProfileFragment());
        idle();
        View root = screen.getView();
        root.findViewById(R.id.emailEdit_btn).performClick();
        ((EditText) root.findViewById(R.id.emailEdit_txt)).setText("mario.rossi@");
        ((CheckBox) root.findViewById(R.id.cbPrivacyRequest)).setChecked(true);
        root.findViewById(R.id.emailConfirmIcon_img).performClick();

        assertFalse(host.actions.contains("savePersonalDataAction"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.invalidaddressemail), host.messages.get(host.messages.size() - 1));
    }

    @Test
    public void linksAndUnlinksALine() {
        host.answers.put("addCustomerMsisdnAction", p -> {
            Bundle r = new Bundle();
            r.putString("targetMsisdn", "393339876543");
            return ok(r);
        });
        host.answers.put("removeCustomerMsisdnAction", p -> ok(new Bundle()));
        AddMsisdnFragment screen = host.show(new AddMsisdnFragment());
        View root = screen.getView();
        ((EditText) root.findViewById(R.id.usernameInput_Text)).setText("3339876543");
        ((EditText) root.findViewById(R.id.passwordInput_Text)).setText("Prova123");
        root.findViewById(R.id.addMsisdn_Button).performClick();
        idle();

        LinearLayout lines = (LinearLayout) root.findViewById(R.id.msisdnContainer);
        assertEquals(1, lines.getChildCount());
        assertEquals(new ArrayList<>(Arrays.asList("393339876543")), ServiceUrls.sessionBundle.getStringArrayList("usims"));

        lines.getChildAt(0).findViewById(R.id.removeIcon_Image).performClick();
        host.confirmListener.onClick(null);
        idle();
        assertEquals(0, lines.getChildCount());
        assertTrue(host.actions.contains("updateUsimSelectionAction"));
    }
}
