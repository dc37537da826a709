package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ActionItem;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.fragments.options.ConfirmOptionFragment;

/** Confirm option: confirming sends the option with its condition and combination; the success message shows. */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOptionFragmentTest {

    @Test
    public void confirmsTheOption() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        Product option = new Product("OPZ100");
        option.setName("INACTIVE");
        option.setSubtitle("Giga 100");
        ActionItem details = new ActionItem();
        details.setSubtitle("<p>100 Giga al mese</p>");
        details.setFooter("COND1");
        details.setAction("COMB1");
        option.setDetails(details);
        ConfirmOptionFragment fragment = new ConfirmOptionFragment();
        Bundle args = new Bundle();
        args.putSerializable("optionsData", option);
        fragment.setArguments(args);
        host.show(fragment);

        fragment.getView().findViewById(R.id.buttonConferma).performClick();
        assertEquals("confirmOptionAction", host.actions.get(host.actions.size() - 1));
        Bundle sent = host.actionParams.get(host.actionParams.size() - 1);
        assertEquals("OPZ100", sent.getString("optionCode"));
        assertEquals("COND1", sent.getString("condizione"));
        assertEquals("COMB1", sent.getString("combinazione"));

        Bundle inner = new Bundle();
        inner.putBoolean("success", true);
        inner.putString("messaggioConferma", "<b>Opzione attivata</b>");
        Bundle answer = new Bundle();
        answer.putString("action", "confirmOptionAction");
        answer.putBundle("result", inner);
        fragment.handlerFragment(answer);
        assertEquals("Opzione attivata", host.messages.get(host.messages.size() - 1));
    }
}
