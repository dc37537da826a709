/*
 * Tests the card payment form reached from overdue invoice 9001. open, fill and pay are shared
 * steps, and the form field carries the fragment between them, so open must run first in each
 * test. One test submits a full card and expects the GENERIC dialog, one payment with outcome
 * DECLINED, and no paymentOperations key in StandInServer's state. The other submits an empty
 * form, then a card number failing the checksum, then a refused prefix, expecting each message and
 * no payments key.
 */
package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.PayNowFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** Pay an overdue invoice by card, from the normalization screen: the stand-in's gateway declines and the screen says so. */
@RunWith(RobolectricTestRunner.class)
public class PayNowFragmentTest {

    /**
     * Passed to Pager.tapInDialog to close each message dialog, so the next submit starts with no
     * dialog open.
     */
    private static final int DIALOG_OK = 2131755164;

    private PagerActivity pager;
    /**
     * Set by open and read by fill, pay and field; it is null until open has run.
     */
    private Fragment form;

    @Test
    public void declinedPaymentShowsTheError() throws Exception {
        open();
        fill("4111111111111111");
        pay();

        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(pager.getString(R.string.GENERIC)));
        JsonObject state = StandInServer.state();
        assertEquals(1, state.getAsJsonArray("payments").size());
        assertEquals("DECLINED", state.getAsJsonArray("payments").get(0).getAsJsonObject().get("outcome").getAsString());
        // a declined payment is not reported as paid
        assertFalse(state.has("paymentOperations"));
    }

    @Test
    public void cardChecksShowTheirMessages() throws Exception {
        open();
        pay();
        // With nothing filled in, the mandatory-fields message comes before any card check.
        assertShown(R.string.error_all_fields_mandatory);

        // This number differs from the declined test's number only in the last digit, so it fails
        // the Luhn check and the card-number message is expected.
        fill("4111111111111112");
        pay();
        assertShown(R.string.pp_error_card_number);

        field(R.id.cardNumberTxt).setText("36000000000008"); // passes Luhn, but 36 is a prefix that is not accepted
        pay();
        assertShown(R.string.pp_not_accepted_card_message);

        // None of the three submits may reach the gateway, so the state has no payments key at
        // all, unlike the declined case, which records one.
        assertFalse(StandInServer.state().has("payments"));
    }

    private void open() throws Exception {
        pager = Pager.loggedIn();
        form = BillingFlow.fromOverdueInvoice(pager, R.id.btn_primary);
        assertTrue(String.valueOf(form), form instanceof PayNowFragment);
        assertTrue(AppHost.texts(form.getView()).contains("9001"));
    }

    private void fill(String card) throws Exception {
        field(R.id.nameTxt).setText("Mario Rossi");
        field(R.id.cardNumberTxt).setText(card);
        field(R.id.cvvTxt).setText("123");
        field(R.id.emailUser).setText("mario.rossi@posta.example");
        form.getView().findViewById(R.id.expiryMonthChoice).performClick();
        // Pager.pick selects by position in the list opened by the tap before it, so the month and
        // the year each need their own tap first.
        Pager.pick(11, 300);
        form.getView().findViewById(R.id.expiryYearChoice).performClick();
        Pager.pick(1, 300);
    }

    private void pay() throws Exception {
        // The static popupOpen flag is cleared before every confirm, because pay runs several
        // times in one test and each run shows a dialog.
        BaseActivity.popupOpen = false;
        form.getView().findViewById(R.id.confirmButton).performClick();
        AppHost.run(3000);
    }

    private void assertShown(int message) throws Exception {
        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(pager.getString(message)));
        Pager.tapInDialog(DIALOG_OK, 300);
    }

    private EditText field(int id) {
        return (EditText) form.getView().findViewById(id);
    }
}
