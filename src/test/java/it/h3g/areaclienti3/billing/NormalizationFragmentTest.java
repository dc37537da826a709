package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ServiceSectionList;
import it.h3g.areaclienti3.fragments.billing.NormalizationFragment;
import it.h3g.areaclienti3.fragments.billing.PayNowFragment;

/** Normalization: an account with an invoice to settle gets a card; paying it opens the card payment on that invoice. */
@RunWith(RobolectricTestRunner.class)
public class NormalizationFragmentTest {

    @Test
    public void payingAnOpenInvoiceOpensTheCardPayment() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        ServiceSectionList accounts = PayNowFragmentTest.oneOpenInvoice();
        accounts.get(0).getOptions().get(0).setVisible(true);
        accounts.get(0).getOptions().get(0).setDirty(true);
        accounts.get(0).getOptions().get(0).setLevel(2);
        accounts.get(0).updateFlags();
        host.accounts = accounts;
        NormalizationFragment fragment = new NormalizationFragment();
        host.show(fragment);

        ViewGroup cards = (ViewGroup) fragment.getView().findViewById(R.id.invoices_container);
        assertEquals(1, cards.getChildCount());
        cards.findViewById(R.id.btn_primary).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment opened = host.getSupportFragmentManager().findFragmentById(R.id.secondary_view);
        assertTrue(opened instanceof PayNowFragment);
        assertEquals(0, opened.getArguments().getInt("selectedInvoice"));
    }
}
