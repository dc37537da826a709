package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.fragments.options.OptionsFragment;

/** Options list: the option widget data are asked for first; when they fail, the error shows and no products are asked for. */
@RunWith(RobolectricTestRunner.class)
public class OptionsFragmentTest {

    @Test
    public void failedOptionDataLeaveTheListUnloaded() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        OptionsFragment fragment = new OptionsFragment();
        Bundle args = new Bundle();
        args.putString("sectionApp", "ACTIVE");
        fragment.setArguments(args);
        host.show(fragment);
        fragment.startAction();
        assertEquals("getMosaicoOption", host.actions.get(host.actions.size() - 1));

        Bundle answer = new Bundle();
        answer.putString("action", "getMosaicoOption");
        answer.putInt("error", 1);
        answer.putString("errorCode", "ERR_OPTIONS");
        answer.putString("remoteError", "Servizio non disponibile");
        fragment.handlerFragment(answer);
        assertEquals("Servizio non disponibile", host.messages.get(host.messages.size() - 1));
        assertFalse(host.actions.contains("productsAction"));
    }
}
