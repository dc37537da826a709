package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.AlreadyPaidFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** Declare an overdue invoice already paid by bank transfer: the stand-in records the payment data the form sent. */
@RunWith(RobolectricTestRunner.class)
public class AlreadyPaidFragmentTest {

    @Test
    public void declaredBankTransferIsRecorded() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        Fragment form = BillingFlow.fromOverdueInvoice(pager, R.id.btn_secondary);
        assertTrue(String.valueOf(form), form instanceof AlreadyPaidFragment);
        assertTrue(AppHost.texts(form.getView()).contains("9001"));

        form.getView().findViewById(R.id.already_paid_payment_method).performClick();
        Pager.pick(1, 300); // bank transfer: asks for its reference (CRO)
        ((EditText) form.getView().findViewById(R.id.already_paid_amount_field)).setText("29.90");
        ((EditText) form.getView().findViewById(R.id.already_paid_cro_field)).setText("CRO123456");
        form.getView().findViewById(R.id.already_paid_ok_button).performClick();
        AppHost.run(3000);

        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(pager.getString(R.string.already_paid_success)));
        JsonObject op = StandInServer.state().getAsJsonArray("paymentOperations").get(0).getAsJsonObject();
        assertEquals("5000123", op.get("accountNumber").getAsString());
        assertEquals("2", op.get("operationType").getAsString());
        assertEquals("29.90", op.get("paymentAmount").getAsString());
        assertEquals("CRO123456", op.get("cro").getAsString());
        assertTrue(op.toString(), op.has("operationDate") && !op.get("operationDate").getAsString().isEmpty());
    }
}
