/*
 * Fills in the e-invoice e-mail form, reached from the online billing screen's email button, with
 * a confirmation address that differs from the first. It also ticks the informative-treatment box
 * and submits. The mismatch brings up a dialog with the MATCH_EMAIL_TITLE text, which is tapped
 * away. The confirmation field is then set to the first address and the form is sent again.
 * Success is checked twice: by the bol_registration_successful dialog text and by StandInServer's
 * account holding the address as invoiceAddress.
 */
package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.EmailDetailFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** E-invoice e-mail, from the online billing screen's e-mail button: two different addresses are refused; a new address is registered for the account. */
@RunWith(RobolectricTestRunner.class)
public class EmailDetailFragmentTest {

    @Test
    public void registersTheInvoiceEmail() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        Fragment activation = BillingFlow.homeRow(pager, 2);
        activation.getView().findViewById(R.id.email).performClick();
        AppHost.run(1000);
        Fragment form = Pager.shown(pager);
        assertTrue(String.valueOf(form), form instanceof EmailDetailFragment);

        ((EditText) form.getView().findViewById(R.id.bill_email_registration_email_field)).setText("mario@fatture.example");
        ((EditText) form.getView().findViewById(R.id.bill_email_registration_email_field_confirm)).setText("mario@altro.example");
        ((CheckBox) form.getView().findViewById(R.id.bill_checkbox_accept_informative_treatment)).setChecked(true);
        BaseActivity.popupOpen = false;
        form.getView().findViewById(R.id.bill_email_registration_register_button).performClick();
        AppHost.run(300);
        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(pager.getString(R.string.MATCH_EMAIL_TITLE)));
        Pager.tapInDialog(2131755164, 300);

        ((EditText) form.getView().findViewById(R.id.bill_email_registration_email_field_confirm)).setText("mario@fatture.example");
        // The first field and the checkbox keep their values from the refused attempt, so only the
        // confirmation field is changed before resending.
        form.getView().findViewById(R.id.bill_email_registration_register_button).performClick();
        AppHost.run(3000);

        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(pager.getString(R.string.bol_registration_successful)));
        // invoiceAddress is compared with the exact text typed, so the form has to send the
        // address unchanged.
        assertEquals("mario@fatture.example", StandInServer.state().getAsJsonObject("account").get("invoiceAddress").getAsString());
    }
}
