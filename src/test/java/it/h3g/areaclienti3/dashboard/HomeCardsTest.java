package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.widget.elements.topup.TopUpView;

/** As a user: log in, then the main screen asks the stand-in for the profile, lays out one card per widget and shows the credit card with the line's credit. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {

    @Test
    public void afterLoginTheHomeShowsTheCreditCard() throws Exception {
        Activity home = Pager.loggedIn();
        AppHost.run(5000); // the profile, then each card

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
