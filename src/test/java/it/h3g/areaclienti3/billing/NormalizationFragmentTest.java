/*
 * Opens the normalization screen through BillingFlow and checks its invoice cards. There must be
 * exactly one card, carrying invoice 9001 and amount 29.90, with 9002 absent. The disabled-status
 * title must also appear somewhere on the screen.
 */
package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.NormalizationFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;

/** Normalization: the status row's button lists the overdue invoices to settle (9001), not the ones still in time (9002). */
@RunWith(RobolectricTestRunner.class)
public class NormalizationFragmentTest {

    @Test
    public void listsTheOverdueInvoice() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        Fragment normalization = BillingFlow.normalization(pager);

        assertTrue(String.valueOf(normalization), normalization instanceof NormalizationFragment);
        ViewGroup cards = (ViewGroup) normalization.getView().findViewById(R.id.invoices_container);
        // The count of one and the 9002 check together pin the filter: an in-time invoice shown as
        // a card would make the count 2 and put 9002 in the texts.
        assertEquals(1, cards.getChildCount());
        String shown = String.join("|", AppHost.texts(cards));
        assertTrue(shown, shown.contains("9001") && shown.contains("29.90"));
        assertFalse(shown, shown.contains("9002"));
        // This title is searched on the whole fragment view, not inside the cards container.
        assertTrue(AppHost.texts(normalization.getView()).contains(pager.getString(R.string.pp_mdp_disable_status_title1)));
    }
}
