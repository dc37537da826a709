package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.HomeFragment;

/** Billing home: with no billing data it asks for them; with data it shows the status, payment and invoice rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void loadsDataThenShowsTheThreeRows() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        HomeFragment fragment = new HomeFragment();
        host.show(fragment);
        fragment.startAction();
        assertTrue(host.actions.contains("retrieveAllBillingData"));

        host.accounts = PayNowFragmentTest.oneOpenInvoice();
        fragment.startAction();
        ViewGroup rows = (ViewGroup) fragment.getView().findViewById(R.id.pp_home_state_container);
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals(3, rows.getChildCount());
    }
}
