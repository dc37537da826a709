/*
 * Parses a JSON answer with Gson into an AutoRechargeResponse, builds an AutoTopUpView from it,
 * and checks the three texts it binds and the link it stores as a tag.
 */
package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeResponse;
import it.h3g.areaclienti3.widget.elements.autotopup.AutoTopUpView;

/** The automatic top-up card (w13_autoricarica) bound from its answer; a tap opens the top-up section. */
@RunWith(RobolectricTestRunner.class)
public class AutoTopUpViewTest {

    @Test
    public void showsCreditTitleAndLabelAndLinksToTheTopUpSection() {
        // The colour fields are given so the view can bind them, but only credit, title and label
        // are asserted.
        AutoRechargeResponse response = new Gson().fromJson("{\"success\":true,\"response\":{"
                + "\"textcolor\":\"#FFFFFF\",\"bordercolor\":\"#0073B7\",\"circlecolor\":\"#8CC63F\","
                + "\"title\":\"Autoricarica attiva\",\"label\":\"Ogni mese 10 euro\",\"credit\":\"10\"}}",
                AutoRechargeResponse.class);

        AutoTopUpView view = new AutoTopUpView(RuntimeEnvironment.getApplication(), response);

        assertEquals("10", ((TextView) view.findViewById(R.id.creditView)).getText().toString());
        assertEquals("Autoricarica attiva", ((TextView) view.findViewById(R.id.titleCard)).getText().toString());
        assertEquals("Ogni mese 10 euro", ((TextView) view.findViewById(R.id.bodyCard)).getText().toString());
        // The link is checked as the container's tag, not by clicking, so no navigation runs in
        // this test.
        assertEquals("h3g://autoricarica", view.findViewById(R.id.topUpRootContainer).getTag());
    }
}
