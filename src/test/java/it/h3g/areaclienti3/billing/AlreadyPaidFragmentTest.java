package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.AlreadyPaidFragment;

/** Declare a bill already paid: a bank transfer with its reference is sent, and once recorded the invoice is no longer due. */
@RunWith(RobolectricTestRunner.class)
public class AlreadyPaidFragmentTest {

    @Test
    public void declaredPaymentClearsTheInvoice() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        host.accounts = PayNowFragmentTest.oneOpenInvoice();
        // a due invoice, as the billing data loader marks it
        host.accounts.get(0).getOptions().get(0).setDirty(true);
        host.accounts.get(0).getOptions().get(0).setVisible(true);
        AlreadyPaidFragment fragment = new AlreadyPaidFragment();
        Bundle args = new Bundle();
        args.putInt("accountNumber", 0);
        fragment.setArguments(args);
        host.show(fragment);

        assertEquals(1, ((android.view.ViewGroup) fragment.getView().findViewById(R.id.linear_layout_invoices_container)).getChildCount());

        // the bank transfer (index 1) asks for its reference and hides the date
        fragment.getView().findViewById(R.id.already_paid_payment_method).performClick();
        host.lastList.onItemClick(null, null, 1, 0);
        ((EditText) fragment.getView().findViewById(R.id.already_paid_amount_field)).setText("42.50");
        ((EditText) fragment.getView().findViewById(R.id.already_paid_cro_field)).setText("CRO123456");
        fragment.getView().findViewById(R.id.already_paid_ok_button).performClick();
        int sent = host.actions.lastIndexOf("setInvoicePaymentData");
        assertTrue(host.messages.toString(), sent >= 0);
        Bundle params = host.actionParams.get(sent);
        assertEquals("CRO123456", params.getString("cro"));

        // the answer of a recorded payment operation (BillingAccountAction.sendPaymentResult)
        Bundle answer = new Bundle();
        answer.putInt("result", 1);
        answer.putString("action", "setInvoicePaymentData");
        fragment.handlerFragment(answer);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.already_paid_success),
                host.messages.get(host.messages.size() - 1));
        assertFalse(host.accounts.get(0).getOptions().get(0).isDirty());
    }
}
