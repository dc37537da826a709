/*
 * Drives the online billing screen in Robolectric from a logged-in pager. Row 2 of the billing
 * home opens an ActivationFragment whose switch starts checked. Unchecking it shows the
 * deactivate_online_bill_confirm dialog, and tapping in it leads to the MY_USIM_DISABLE_OK text,
 * with the account's invoiceSupport set to "1" in StandInServer's state. After one more tap in the
 * dialog, checking the switch again must bring an EmailDetailFragment to the top.
 */
package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.ActivationFragment;
import it.h3g.areaclienti3.fragments.billing.EmailDetailFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** Online billing: switched off (confirmed), the stand-in's account goes back to paper; switched on again, the e-mail form opens. */
@RunWith(RobolectricTestRunner.class)
public class ActivationFragmentTest {

    @Test
    public void switchesOnlineBillingOffAndOn() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        Fragment activation = BillingFlow.homeRow(pager, 2);
        assertTrue(String.valueOf(activation), activation instanceof ActivationFragment);
        CompoundButton billingSwitch = (CompoundButton) activation.getView().findViewById(R.id.billingSwitch);
        // The account starts with online billing on, so the switch must be checked before it can
        // be turned off.
        assertTrue(billingSwitch.isChecked());

        BaseActivity.popupOpen = false;
        billingSwitch.setChecked(false);
        assertTrue(Pager.dialogTexts().contains(pager.getString(R.string.deactivate_online_bill_confirm)));
        Pager.tapInDialog(2131755164, 3000);
        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(pager.getString(R.string.MY_USIM_DISABLE_OK)));
        assertEquals("1", StandInServer.state().getAsJsonObject("account").get("invoiceSupport").getAsString());

        Pager.tapInDialog(2131755164, 300);
        billingSwitch.setChecked(true);
        // The screen is read only after the run, the same order BillingFlow.homeRow uses between
        // performClick and Pager.shown.
        AppHost.run(3000);
        Fragment email = Pager.shown(pager);
        assertTrue(String.valueOf(email), email instanceof EmailDetailFragment);
    }
}
