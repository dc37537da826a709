package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.detail.OfferDetailFragment;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;

/** The offer detail (push "offer"): title, status, thresholds and the link to the offer's page. */
@RunWith(RobolectricTestRunner.class)
public class OfferDetailFragmentTest {

    @Test
    public void showsTheActiveOfferWithItsThresholdsAndLink() {
        DashboardHost host = Robolectric.buildActivity(DashboardHost.class).setup().get();
        OfferDetailFragment fragment = new OfferDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("offer", new Gson().fromJson("{\"success\":true,\"response\":{\"title\":\"La tua offerta\","
                + "\"offer\":{\"OptionCode\":\"ALL50\",\"title\":\"All-In 50\",\"suspended\":false,\"claimDescription\":\"Tutto incluso\","
                + "\"linkLanding\":\"h3g://offerta\",\"thresholds\":[{\"labelFuDaVisualizzare\":\"Internet\",\"shortdescription\":\"Giga\","
                + "\"labelFuTotale\":\"50 GB\",\"percentageAmount\":30}]}}}", OfferResponse.class));
        fragment.setArguments(args);

        host.getSupportFragmentManager().beginTransaction().add(DashboardHost.FRAME, fragment).commitNow();

        View root = fragment.getView();
        assertEquals("All-In 50", ((TextView) root.findViewById(R.id.title_text_view)).getText().toString());
        assertEquals("Attiva", ((TextView) root.findViewById(R.id.status_text_view)).getText().toString());
        assertEquals("Tutto incluso", ((TextView) root.findViewById(R.id.subtitle_text_view)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.threshold_view).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.action_row).getVisibility());
    }
}
