package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.InvoiceInfo;
import it.h3g.areaclienti3.fragments.options.ServicesDetailFragment;

/** Premium SMS: the list is asked for, an active service gets a row, and its deactivation is sent after confirmation. */
@RunWith(RobolectricTestRunner.class)
public class ServicesDetailFragmentTest {

    @Test
    public void listsAndDeactivatesAService() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        ServicesDetailFragment fragment = new ServicesDetailFragment();
        host.show(fragment);
        fragment.startAction();
        assertEquals("smsPremiumAction", host.actions.get(0));

        InvoiceInfo service = new InvoiceInfo();
        service.setInvoiceNumber("OROSCOPO");
        service.setCount(7);
        service.setPaid(true);
        ArrayList<InvoiceInfo> list = new ArrayList<>();
        list.add(service);
        Bundle result = new Bundle();
        result.putSerializable("smsPremium", list);
        Bundle answer = new Bundle();
        answer.putString("action", "smsPremiumAction");
        answer.putBundle("result", result);
        fragment.handlerFragment(answer);

        ViewGroup active = (ViewGroup) fragment.getView().findViewById(R.id.active_services_list_layout);
        assertEquals(1, active.getChildCount());
        active.getChildAt(0).findViewById(R.id.deactivate_button).performClick();
        host.lastFirstButton.onClick(null);
        assertEquals("deactiveSmsPremiumAction", host.actions.get(host.actions.size() - 1));
        Bundle sent = host.actionParams.get(host.actionParams.size() - 1);
        assertEquals("OROSCOPO", sent.getString("servizioName"));
        assertEquals("7", sent.getString("servizioID"));
    }
}
