package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.detail.OfferDetailFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

/** The offer link (h3g://offerta) on the main screen opens the detail of the offer the home card holds: plan, status and one threshold per active option. */
@RunWith(RobolectricTestRunner.class)
public class OfferDetailFragmentTest {

    @Test
    public void offerLinkShowsTheLinesOfferWithItsThresholds() throws Exception {
        PagerActivity pager = Pager.loggedIn();

        WidgetUtils.openUrl(pager, "h3g://offerta");
        AppHost.run(2000);

        OfferDetailFragment offer = (OfferDetailFragment) pager.getCurrentFragment();
        List<String> shown = AppHost.texts(offer.getView());
        // the stand-in's line has plan ALL_IN_10 and the option OPT_GIGA20 (20 GB al mese)
        assertEquals("ALL_IN_10", ((TextView) offer.getView().findViewById(R.id.title_text_view)).getText().toString());
        assertEquals("Attiva", ((TextView) offer.getView().findViewById(R.id.status_text_view)).getText().toString());
        assertEquals(View.VISIBLE, offer.getView().findViewById(R.id.threshold_view).getVisibility());
        assertTrue(shown.contains("20 GB al mese"));
    }
}
