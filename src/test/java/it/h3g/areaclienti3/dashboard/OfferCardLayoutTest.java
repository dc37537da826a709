/*
 * Checks under Robolectric that an OfferCardLayout built straight from a Gson-parsed OfferResponse
 * fills its threshold card, shows the extra box and hides the bottom image row. The JSON string
 * goes directly into the constructor, so no server or activity is involved; each assertion looks
 * up a view by resource id inside the built card.
 */
package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.widget.elements.offer.OfferCardLayout;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;

/**
 * The offer card (w3_offer): the threshold card titled with the card title and the offer name,
 * the recharge bonus box when the offer has one, and no promo images without a commercial push.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferCardLayoutTest {

    @Test
    public void showsOfferThresholdsAndExtraWithoutPromo() {
        // The outer response title becomes the card title and offer.title becomes the option
        // title. The offer carries only thresholds and an extra object, so the bottom image
        // container is expected to be GONE.
        OfferResponse response = new Gson().fromJson("{\"success\":true,\"response\":{\"title\":\"La mia offerta\","
                + "\"offer\":{\"OptionCode\":\"ALL50\",\"title\":\"All-In 50\",\"hasLTE\":true,\"suspended\":false,"
                + "\"thresholds\":[{\"labelFuDaVisualizzare\":\"Internet\",\"labelFuTotale\":\"50 GB\",\"percentageAmount\":30}],"
                + "\"extra\":{\"title\":\"Raddoppia\",\"description1\":\"Mancano #giorniAlRaddoppio giorni\",\"giorniAlRaddoppio\":\"12\","
                + "\"month1\":\"Gen\",\"month2\":\"Feb\",\"label1\":\"5 euro\",\"label2\":\"10 euro\",\"color\":\"#0073B7\"}}}}",
                OfferResponse.class);

        OfferCardLayout card = new OfferCardLayout(RuntimeEnvironment.getApplication(), response);

        // titleCard is read inside wgThreshold and inside wgExtra separately because both hold a
        // view with that id, and a search from the card root would stop at the first one found.
        View threshold = card.findViewById(R.id.wgThreshold);
        assertEquals("La mia offerta", ((TextView) threshold.findViewById(R.id.titleCard)).getText().toString());
        assertEquals("All-In 50", ((TextView) threshold.findViewById(R.id.optionTitle)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.extraContainer).getVisibility());
        assertEquals("Raddoppia", ((TextView) card.findViewById(R.id.wgExtra).findViewById(R.id.titleCard)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.bottomImageContainer).getVisibility());
    }
}
