package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ServiceInfo;
import it.h3g.areaclienti3.data.ServiceSection;
import it.h3g.areaclienti3.data.ServiceSectionList;
import it.h3g.areaclienti3.fragments.billing.ActivationFragment;
import it.h3g.areaclienti3.remoteservice.account.AccountDetailsResponse;

/** Online billing on/off: turning the switch off asks for confirmation, then disables the account's online billing. */
@RunWith(RobolectricTestRunner.class)
public class ActivationFragmentTest {

    @Test
    public void switchingOffDisablesOnlineBilling() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        AccountDetailsResponse details = new AccountDetailsResponse();
        details.setAccountNumber("1.234567");
        details.setInvoiceSupport("3");
        details.setInvoiceAddress("mario.rossi@example.it");
        ServiceSectionList accounts = new ServiceSectionList();
        accounts.add(new ServiceSection(new ServiceInfo(details)));
        host.accounts = accounts;
        ActivationFragment fragment = new ActivationFragment();
        host.show(fragment);

        CompoundButton billingSwitch = (CompoundButton) fragment.getView().findViewById(R.id.billingSwitch);
        assertTrue(billingSwitch.isChecked());
        billingSwitch.setChecked(false);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.deactivate_online_bill_confirm),
                host.messages.get(host.messages.size() - 1));

        host.lastFirstButton.onClick(null);
        assertEquals("disableBillingsAction", host.actions.get(host.actions.size() - 1));
        assertEquals("1.234567", host.actionParams.get(host.actionParams.size() - 1).getString("accountNumber"));

        Bundle answer = new Bundle();
        answer.putString("action", "disableBillingsAction");
        answer.putBundle("result", new Bundle());
        fragment.handlerFragment(answer);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.MY_USIM_DISABLE_OK),
                host.messages.get(host.messages.size() - 1));
    }
}
