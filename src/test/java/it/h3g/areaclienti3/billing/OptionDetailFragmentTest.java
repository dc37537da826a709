package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.fragments.options.OptionDetailFragment;
import it.h3g.areaclienti3.remoteservice.action.OptionAction;
import it.h3g.areaclienti3.util.UserSession;
import stubs.server.StandInServer;

/** Option detail: an active option of the stand-in server is deactivated after confirmation on the stand-in server, which then holds it inactive. */
@RunWith(RobolectricTestRunner.class)
public class OptionDetailFragmentTest {

    @Test
    public void deactivatesTheOption() {
        Application app = RuntimeEnvironment.getApplication();
        StandInServer.start();
        StandInServer.reset();
        UserSession.getInstance(app).setMsisdn("3331234567");
        assertTrue(activeOptions().contains("OPT_GIGA20"));
        // the active option as the detail screen gets it: one with automatic renewal that can be deactivated
        Product option = new Product("OPT_GIGA20");
        option.setType("AUTOREFILL");
        option.setName("ACTIVE");
        option.setExpanded(true);
        option.setTitle("Giga 20");

        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        OptionDetailFragment fragment = new OptionDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("optionsData", option);
        fragment.setArguments(args);
        host.show(fragment);
        android.view.View deactivate = fragment.getView().findViewById(R.id.btnAction2);
        assertEquals(android.view.View.VISIBLE, deactivate.getVisibility());
        deactivate.performClick();
        assertEquals(app.getString(R.string.disattivazione), host.messages.get(host.messages.size() - 1));
        host.lastPopupListener.onClick(null);
        assertEquals("deactivateOptionAction", host.actions.get(host.actions.size() - 1));

        Bundle answer = new OptionAction(app, null).deactivatePackageOption(host.actionParams.get(host.actionParams.size() - 1));
        answer.putString("action", "deactivateOptionAction");
        fragment.handlerFragment(answer);
        assertEquals(app.getString(R.string.removal_success), host.messages.get(host.messages.size() - 1));
        assertFalse(activeOptions().contains("OPT_GIGA20"));
    }

    private static String activeOptions() {
        for (com.google.gson.JsonElement line : StandInServer.state().getAsJsonArray("lines")) {
            if (line.getAsJsonObject().get("msisdn").getAsString().endsWith("3331234567")) {
                return line.getAsJsonObject().get("activeOptions").toString();
            }
        }
        return "";
    }
}
