package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.Banner;
import it.h3g.areaclienti3.fragments.NewsDetailsFragment;

/**
 * A news opened from the list is shown at once and reported as viewed; a news without an image
 * is shown too (the image path was read before it was checked).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsFragmentTest {

    @Test
    public void newsFromTheListIsShownAndMarkedAsViewed() {
        DashboardHost host = Robolectric.buildActivity(DashboardHost.class).setup().get();
        Banner news = new Banner();
        news.setTitle("news");
        news.setLabel("N42");
        news.setDetail("Nuova offerta estate");
        news.setSummary("Giga illimitati per tutta l'estate");
        NewsDetailsFragment fragment = new NewsDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("newsPollsDetail", news);
        fragment.setArguments(args);

        host.getSupportFragmentManager().beginTransaction().add(DashboardHost.FRAME, fragment).commitNow();

        assertEquals("Nuova offerta estate", ((TextView) fragment.getView().findViewById(R.id.titleText)).getText().toString());
        assertEquals("Giga illimitati per tutta l'estate",
                ((TextView) fragment.getView().findViewById(R.id.descriptionText)).getText().toString());
        int call = host.actions.indexOf("notificationNewsAndPoolViewAction");
        assertEquals("N42", host.params.get(call).getString("newsOrPoolId"));
    }
}
