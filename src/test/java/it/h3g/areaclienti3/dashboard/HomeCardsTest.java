package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.widget.elements.topup.TopUpView;
import stubs.server.StandInServer;

/** As a user: log in, then the main screen asks the stand-in for the profile, lays out one card per widget and shows the credit card with the line's credit. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    @Test
    public void afterLoginTheHomeShowsTheCreditCard() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        AppHost host = new AppHost().bindServices();
        Activity login = host.start(host.intentFor("LoginActivity").putExtra("autoLogin", false), 500, 0);
        ((EditText) login.findViewById(R.id.usernameField_NO_AUTO)).setText("3331234567");
        ((EditText) login.findViewById(R.id.passwordField_NO_AUTO)).setText("Prova123");
        login.findViewById(R.id.button1_NO_AUTO).performClick();
        AppHost.run(4000);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);

        Activity home = host.start(next, 8000, 0);

        ViewGroup container = (ViewGroup) home.findViewById(R.id.mosaico_fragment_container);
        assertNotNull(container);
        View credit = null;
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof TopUpView) {
                credit = container.getChildAt(i);
            }
            cards.add(container.getChildAt(i).getClass().getSimpleName());
        }
        // one card per widget of the stand-in's profile, in its order, each placeholder replaced
        assertEquals("[TopUpView, OfferCardLayout, AutoTopUpView, BannerEventView]", cards.toString());
        // the stand-in's line 393331234567 holds 12.50 euro
        assertTrue(String.join("", AppHost.texts(credit)).contains("12,50 euro"));
    }
}
