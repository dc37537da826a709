/*
 * Checks that ThresholdListLayout, built directly from a Gson-parsed TroubleShootingResponse, adds
 * one WGThreshold child per visible option and caps the rows of each card. The threshold helper
 * builds the JSON for each row, so the input can hold more rows than the cap allows.
 */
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
import it.h3g.areaclienti3.widget.elements.threshold.ThresholdListLayout;
import it.h3g.areaclienti3.widget.elements.wgthreshold.WGThreshold;
import it.h3g.areaclienti3.widget.troubleshooting.TroubleShootingResponse;

/** The options card (w4_option): one threshold card per visible option, at most three rows each. */
@RunWith(RobolectricTestRunner.class)
public class ThresholdListLayoutTest {

    /**
     * Builds one threshold JSON object in which only the label varies, so row order in the card
     * can be checked by label alone.
     */
    private static String threshold(String label) {
        return "{\"labelFuDaVisualizzare\":\"" + label + "\",\"labelFuTotale\":\"10 GB\",\"percentageAmount\":40,"
                + "\"coloreFuUtilizzata\":\"#0073B7\",\"durata\":\"fino al 31/12\"}";
    }

    @Test
    public void visibleOptionsBecomeCardsWithTheirFirstThreeThresholds() {
        // Two options: OPT1 is visible with four thresholds (Internet, Minuti, SMS, Roaming), and
        // OPT2 is hidden with none. The expected result is one card with three rows and Internet
        // first.
        TroubleShootingResponse response = new Gson().fromJson("{\"success\":true,\"response\":{"
                + "\"title\":\"Le mie opzioni\",\"options\":["
                + "{\"visible\":true,\"optionCode\":\"OPT1\",\"optionName\":\"Giga 50\",\"thresholds\":["
                + threshold("Internet") + "," + threshold("Minuti") + "," + threshold("SMS") + "," + threshold("Roaming") + "]},"
                + "{\"visible\":false,\"optionCode\":\"OPT2\",\"optionName\":\"Nascosta\",\"thresholds\":[]}]}}",
                TroubleShootingResponse.class);

        ThresholdListLayout list = new ThresholdListLayout(RuntimeEnvironment.getApplication(), response);

        // The hidden option adds no child at all, not even an empty card, so the list holds
        // exactly one view.
        assertEquals(1, list.getChildCount());
        WGThreshold card = (WGThreshold) list.getChildAt(0);
        assertEquals("Le mie opzioni", ((TextView) card.findViewById(R.id.titleCard)).getText().toString());
        assertEquals("Giga 50", ((TextView) card.findViewById(R.id.optionTitle)).getText().toString());
        // thresholdList holds one child per shown row: four thresholds go in and three rows come
        // out.
        ViewGroup rows = (ViewGroup) card.findViewById(R.id.thresholdList);
        assertEquals(3, rows.getChildCount());
        assertEquals("Internet", ((TextView) rows.getChildAt(0).findViewById(R.id.thresholdTitle)).getText().toString());
    }
}
