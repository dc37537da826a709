/*
 * Builds BannerView from a PaybackResponse or a HomeResponse parsed by Gson and checks what it
 * binds. Some fields are filled only after asynchronous work ends, so the first two tests poll.
 * Each round sleeps 50 ms and then idles the main looper, for at most 100 rounds, and stops as
 * soon as the field being watched is set. The third test asserts at once, without the wait.
 */
package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.widget.elements.banner.BannerView;
import it.h3g.areaclienti3.widget.home.HomeResponse;
import it.h3g.areaclienti3.widget.model.payback.PaybackResponse;

/**
 * The loyalty card (w10_loyalty): once its image has been fetched (here it cannot be, so the
 * placeholder is used) an associated card shows its points and card number, stacked when the
 * cinema banner sits beside it; the banner keeps its link.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    @Test
    public void associatedPaybackCardShowsPointsAndNumberNextToTheCinemaBanner() throws Exception {
        // Both the payback and grandeCinema3 items are present, and only payback is associated.
        PaybackResponse response = new Gson().fromJson("{\"success\":true,\"response\":{"
                + "\"payback\":{\"banner\":\"http://localhost:9/payback.png\",\"label\":\"Saldo punti\",\"cardNumber\":\"1234\","
                + "\"associate\":true,\"points\":\"250\",\"labelnumber\":\"Carta n.\",\"action\":\"h3g://payback\",\"textColor\":\"#E4003A\"},"
                + "\"grandeCinema3\":{\"banner\":\"http://localhost:9/gc3.png\",\"label\":\"Cinema\",\"associate\":false,"
                + "\"action\":\"h3g://grandecinema\",\"textColor\":\"#000000\"}}}", PaybackResponse.class);

        BannerView view = new BannerView(RuntimeEnvironment.getApplication(), response);
        TextView points = (TextView) view.findViewById(R.id.salesValue);
        // The loop ends at whichever comes first: the points text filled in or 100 rounds, about 5
        // seconds; on timeout the assertions below fail on an empty text.
        for (int i = 0; i < 100 && points.getText().length() == 0; i++) {
            Thread.sleep(50);
            // Idling runs whatever the background work posted back to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("Saldo punti", ((TextView) view.findViewById(R.id.salesLabel)).getText().toString());
        assertEquals("250", points.getText().toString());
        // Label and number are joined by a newline, giving "Carta n.", a line break, then "1234".
        assertEquals("Carta n.\n1234", ((TextView) view.findViewById(R.id.cardNumberLabel)).getText().toString());
        assertEquals(View.VISIBLE, view.findViewById(R.id.loyalty).getVisibility());
        // The cinema item's action is stored as the tag of the right container.
        assertEquals("h3g://grandecinema", view.findViewById(R.id.rightContainer).getTag());
    }

    @Test
    public void homeBannerWithoutTheBrandItemShowsItsPlaceholder() throws Exception {
        // Only linkHomeProdotti is present, with no loyalty items.
        HomeResponse response = new Gson().fromJson("{\"success\":true,\"response\":{"
                + "\"linkHomeProdotti\":{\"link\":\"h3g://opzioni\",\"banner\":\"http://localhost:9/prodotti.png\"}}}", HomeResponse.class);

        BannerView view = new BannerView(RuntimeEnvironment.getApplication(), response);
        View loyalty = view.findViewById(R.id.loyalty);
        // This time the wait is for a background to be set on the loyalty view.
        for (int i = 0; i < 100 && loyalty.getBackground() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // getCreatedFromResId tells which drawable resource the background was built from.
        assertEquals(R.drawable.ph_three_brands_half, shadowOf(loyalty.getBackground()).getCreatedFromResId());
    }

    @Test
    public void cinemaBannerOfAnUnassociatedLineShowsItsLabel() throws Exception {
        PaybackResponse response = new Gson().fromJson("{\"success\":true,\"response\":{"
                + "\"grandeCinema3\":{\"banner\":\"http://localhost:9/gc3.png\",\"label\":\"Cinema\",\"associate\":false,"
                + "\"action\":\"h3g://grandecinema\",\"textColor\":\"#000000\"}}}", PaybackResponse.class);

        // Only the unassociated cinema item is present; its label is asserted at once.
        BannerView view = new BannerView(RuntimeEnvironment.getApplication(), response);

        TextView label = (TextView) view.findViewById(R.id.gc3Label);
        assertEquals("Cinema", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
    }
}
