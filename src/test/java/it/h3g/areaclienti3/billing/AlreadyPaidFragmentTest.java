package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.AlreadyPaidFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** Declare an overdue invoice already paid by postal slip: the stand-in records the slip's code, amount and the day picked. */
@RunWith(RobolectricTestRunner.class)
public class AlreadyPaidFragmentTest {

    @Test
    public void declaredPostalSlipIsRecorded() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        Fragment form = BillingFlow.fromOverdueInvoice(pager, R.id.btn_secondary);
        assertTrue(String.valueOf(form), form instanceof AlreadyPaidFragment);
        assertTrue(AppHost.texts(form.getView()).contains("9001"));

        form.getView().findViewById(R.id.already_paid_payment_method).performClick();
        Pager.pick(0, 300); // postal slip: asks for its code and the day it was paid
        ((EditText) form.getView().findViewById(R.id.already_paid_amount_field)).setText("29.90");
        ((EditText) form.getView().findViewById(R.id.already_paid_vcy_field)).setText("VCY123456");
        form.getView().findViewById(R.id.already_paid_date_text_field).performClick();
        Calendar paid = Calendar.getInstance();
        paid.add(Calendar.DAY_OF_MONTH, -2);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(paid.get(Calendar.YEAR), paid.get(Calendar.MONTH), paid.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(300);
        form.getView().findViewById(R.id.already_paid_ok_button).performClick();
        AppHost.run(3000);

        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(pager.getString(R.string.already_paid_success)));
        JsonObject op = StandInServer.state().getAsJsonArray("paymentOperations").get(0).getAsJsonObject();
        assertEquals("5000123", op.get("accountNumber").getAsString());
        assertEquals("2", op.get("operationType").getAsString());
        assertEquals("29.90", op.get("paymentAmount").getAsString());
        assertEquals("VCY123456", op.get("vcy").getAsString());
        // the day picked reaches the service (the call sends the date as the SOAP layer writes it)
        assertTrue(op.toString(), op.has("operationDate")
                && op.get("operationDate").getAsString().startsWith(new SimpleDateFormat("EEE MMM dd 00:00:00", Locale.US).format(paid.getTime())));
    }

    /** The postal slip chosen after the bank transfer asks again for the day it was paid. */
    @Test
    public void postalSlipAfterBankTransferAsksForTheDay() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        Fragment form = BillingFlow.fromOverdueInvoice(pager, R.id.btn_secondary);

        form.getView().findViewById(R.id.already_paid_payment_method).performClick();
        Pager.pick(1, 300); // bank transfer: no day asked
        form.getView().findViewById(R.id.already_paid_payment_method).performClick();
        Pager.pick(0, 300); // postal slip after all

        assertTrue(form.getView().findViewById(R.id.already_paid_date_text_field).isShown());
    }
}
