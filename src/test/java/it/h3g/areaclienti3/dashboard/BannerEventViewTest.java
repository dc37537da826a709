/*
 * Builds BannerEventView from a Gson-parsed BannerResponse and inspects the cards inside its
 * swipe_deck. The first test closes cards with their buttons and counts what is left. The second
 * test lays the view out, feeds raw MotionEvents to the top card, and counts the broadcasts whose
 * customUri bundle names the card's link. event builds the JSON for one closeable event, and
 * topTitle reads the last child of the deck as the top card.
 */
package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.widget.banner.BannerResponse;
import it.h3g.areaclienti3.widget.elements.wgbannerevent.BannerEventView;

/**
 * The events card (w1_bannereventi): a deck with the first event on top; closing an event with
 * its button brings the next one up, and closing the last one empties the card.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerEventViewTest {

    /**
     * The id and title are inserted without escaping, so they must not contain quotes.
     */
    private static String event(String id, String title) {
        return "{\"idBanner\":\"" + id + "\",\"type\":\"promo\",\"iconType\":\"promo\",\"title\":\"" + title + "\","
                + "\"text\":\"Testo " + title + "\",\"isCloseable\":true,\"buttonCloseText\":\"Ho capito\"}";
    }

    private static String topTitle(ViewGroup deck) {
        // The last child is drawn last and so lies on top; with two events it is index 1.
        return ((TextView) deck.getChildAt(deck.getChildCount() - 1).findViewById(R.id.titleCard)).getText().toString();
    }

    @Test
    public void closingTheTopEventShowsTheNextAndTheLastEmptiesTheCard() {
        BannerResponse response = new Gson().fromJson("{\"success\":true,\"response\":{\"customStatus\":\"k1\","
                + "\"bannerEventi\":[" + event("11", "Primo") + "," + event("12", "Secondo") + "]}}", BannerResponse.class);

        BannerEventView view = new BannerEventView(RuntimeEnvironment.getApplication(), response);
        ViewGroup deck = (ViewGroup) view.findViewById(R.id.swipe_deck);

        // Two events give two children with the first listed on top, so the first event sits at
        // the last index.
        assertEquals(2, deck.getChildCount());
        assertEquals("Primo", topTitle(deck));

        // The close button of the top card removes that card from the deck.
        deck.getChildAt(deck.getChildCount() - 1).findViewById(R.id.confirmButton).performClick();
        assertEquals(1, deck.getChildCount());
        assertEquals("Secondo", topTitle(deck));

        // With one card left it is at index 0 and is also the top.
        deck.getChildAt(0).findViewById(R.id.confirmButton).performClick();
        // The view itself is checked, not the deck: closing the last event leaves the card with no
        // children.
        assertEquals(0, view.getChildCount());
    }

    /**
     * Broadcasts recorded by the shadow application are never cleared within a test, so counts
     * from earlier gestures stay included.
     */
    private static int opened(String url) {
        int count = 0;
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            Bundle uri = intent.getBundleExtra("customUri");
            // Intents without the bundle, or with a different link, are skipped.
            if (uri != null && url.equals(uri.getString("uriObject"))) {
                count++;
            }
        }
        return count;
    }

    private static void touch(View card, int action, float x) {
        // The y coordinate is fixed at 50 and only x varies between events.
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 50, 0);
        card.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void tappingAnImageCardOpensItsLinkButAQuickFlingAwayDoesNot() {
        String link = "h3g://webview/eventi";
        BannerResponse response = new Gson().fromJson("{\"success\":true,\"response\":{\"customStatus\":\"k2\",\"bannerEventi\":["
                + "{\"idBanner\":\"21\",\"type\":\"promo\",\"imagePath\":\"http://localhost:1/evento.png\",\"action\":\"" + link + "\"}]}}",
                BannerResponse.class);
        BannerEventView view = new BannerEventView(RuntimeEnvironment.getApplication(), response);
        // Width is exactly 400 and height unconstrained; measuring and laying out gives the card
        // real bounds, so touches at x 200 fall inside it.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 400, view.getMeasuredHeight());
        ViewGroup deck = (ViewGroup) view.findViewById(R.id.swipe_deck);
        View card = deck.getChildAt(deck.getChildCount() - 1);

        // Down and up at the same point, with no move between them, make a tap.
        touch(card, MotionEvent.ACTION_DOWN, 200);
        touch(card, MotionEvent.ACTION_UP, 200);
        // Runs the work the touch handling posted to the main looper, such as sending the
        // broadcast.
        ShadowLooper.idleMainLooper();
        assertEquals(1, opened(link));

        // Two moves from x 200 to 50, 150 pixels to the left, then the lift.
        touch(card, MotionEvent.ACTION_DOWN, 200);
        touch(card, MotionEvent.ACTION_MOVE, 50);
        touch(card, MotionEvent.ACTION_MOVE, 50);
        touch(card, MotionEvent.ACTION_UP, 50);
        ShadowLooper.idleMainLooper();
        // Still 1: the swipe adds no broadcast to the one from the tap.
        assertEquals(1, opened(link));
    }
}
