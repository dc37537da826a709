package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ActionItem;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.fragments.options.OptionsFragment2;

/** Activate an option: the primary button asks for confirmation, then activates the option by its code. */
@RunWith(RobolectricTestRunner.class)
public class OptionsFragment2Test {

    @Test
    public void activatesTheOptionAfterConfirmation() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        Product option = new Product("OPZ200");
        option.setName("INACTIVE");
        option.setEditable(true);
        option.setType("STANDARD");
        option.setDetails(new ActionItem());
        OptionsFragment2 fragment = new OptionsFragment2();
        Bundle args = new Bundle();
        args.putSerializable("optionsData", option);
        fragment.setArguments(args);
        host.show(fragment);

        fragment.getView().findViewById(R.id.options_primary_button).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.OptionsSurePackage),
                host.messages.get(host.messages.size() - 1));
        host.lastPopupListener.onClick(fragment.getView());
        int i = host.actions.lastIndexOf("activateOptionAction");
        assertTrue(i >= 0);
        assertEquals("OPZ200", host.actionParams.get(i).getString("optionCode"));
    }
}
