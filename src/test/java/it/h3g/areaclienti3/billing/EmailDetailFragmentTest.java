package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ServiceInfo;
import it.h3g.areaclienti3.fragments.billing.EmailDetailFragment;
import it.h3g.areaclienti3.remoteservice.account.AccountDetailsResponse;

/** E-invoice e-mail: two different addresses are refused; matching ones with consent register the e-invoice. */
@RunWith(RobolectricTestRunner.class)
public class EmailDetailFragmentTest {

    @Test
    public void registersTheInvoiceEmail() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        AccountDetailsResponse details = new AccountDetailsResponse();
        details.setAccountNumber("1.234567");
        EmailDetailFragment fragment = new EmailDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("accountDetail", new ServiceInfo(details));
        fragment.setArguments(args);
        host.show(fragment);

        ((EditText) fragment.getView().findViewById(R.id.bill_email_registration_email_field)).setText("mario.rossi@example.it");
        ((EditText) fragment.getView().findViewById(R.id.bill_email_registration_email_field_confirm)).setText("mario@example.it");
        fragment.getView().findViewById(R.id.bill_email_registration_register_button).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.MATCH_EMAIL_TITLE), host.messages.get(host.messages.size() - 1));
        assertFalse(host.actions.contains("registerElectronicInvoice"));

        ((EditText) fragment.getView().findViewById(R.id.bill_email_registration_email_field_confirm)).setText("mario.rossi@example.it");
        ((CheckBox) fragment.getView().findViewById(R.id.bill_checkbox_accept_informative_treatment)).setChecked(true);
        fragment.getView().findViewById(R.id.bill_email_registration_register_button).performClick();
        int i = host.actions.indexOf("registerElectronicInvoice");
        assertEquals("mario.rossi@example.it", host.actionParams.get(i).getString("mail"));
        assertEquals("1.234567", host.actionParams.get(i).getString("user"));
    }
}
