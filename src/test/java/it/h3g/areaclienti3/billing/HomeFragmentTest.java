package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.HomeFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;

/** Billing home (page 12): the account's state, payment and invoice rows, from the billing data the stand-in holds. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void showsTheAccountStateRows() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        Fragment home = Pager.page(pager, 12);

        assertTrue(String.valueOf(home), home instanceof HomeFragment);
        String shown = String.join("|", AppHost.texts(home.getView()));
        // the stand-in's account 5000123 has the overdue invoice 9001 and sends its invoices to mario.rossi@posta.example
        assertTrue(shown, shown.contains(pager.getString(R.string.PB_HomeStateTitleNokActive)));
        assertTrue(shown, shown.contains(pager.getString(R.string.pp_home_no_payment)));
        assertTrue(shown, shown.contains(String.format(pager.getString(R.string.pp_email_just_sent), "mario.rossi@posta.example")));
    }
}
