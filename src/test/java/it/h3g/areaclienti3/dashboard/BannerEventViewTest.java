package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.widget.banner.BannerResponse;
import it.h3g.areaclienti3.widget.elements.wgbannerevent.BannerEventView;

/**
 * The events card (w1_bannereventi): a deck with the first event on top; closing an event with
 * its button brings the next one up, and closing the last one empties the card.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerEventViewTest {

    private static String event(String id, String title) {
        return "{\"idBanner\":\"" + id + "\",\"type\":\"promo\",\"iconType\":\"promo\",\"title\":\"" + title + "\","
                + "\"text\":\"Testo " + title + "\",\"isCloseable\":true,\"buttonCloseText\":\"Ho capito\"}";
    }

    private static String topTitle(ViewGroup deck) {
        return ((TextView) deck.getChildAt(deck.getChildCount() - 1).findViewById(R.id.titleCard)).getText().toString();
    }

    @Test
    public void closingTheTopEventShowsTheNextAndTheLastEmptiesTheCard() {
        BannerResponse response = new Gson().fromJson("{\"success\":true,\"response\":{\"customStatus\":\"k1\","
                + "\"bannerEventi\":[" + event("11", "Primo") + "," + event("12", "Secondo") + "]}}", BannerResponse.class);

        BannerEventView view = new BannerEventView(RuntimeEnvironment.getApplication(), response);
        ViewGroup deck = (ViewGroup) view.findViewById(R.id.swipe_deck);

        assertEquals(2, deck.getChildCount());
        assertEquals("Primo", topTitle(deck));

        deck.getChildAt(deck.getChildCount() - 1).findViewById(R.id.confirmButton).performClick();
        assertEquals(1, deck.getChildCount());
        assertEquals("Secondo", topTitle(deck));

        deck.getChildAt(0).findViewById(R.id.confirmButton).performClick();
        assertEquals(0, view.getChildCount());
    }
}
