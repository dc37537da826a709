package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.fragments.NewsDetailsFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** A news on the home's event card: "Leggi" opens it in full, and the stand-in counts it as read. */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailsFragmentTest {

    @Test
    public void readingTheNewsOfTheEventCard() throws Exception {
        PagerActivity pager = Pager.loggedIn();

        Pager.tap(pager.getWindow().getDecorView(), "Leggi", 3000);

        NewsDetailsFragment news = (NewsDetailsFragment) pager.getCurrentFragment();
        assertTrue(AppHost.texts(news.getView()).contains("Attiva Giga 50 dall'area clienti."));
        assertTrue(StandInServer.state().getAsJsonArray("news").get(0).getAsJsonObject().get("read").getAsBoolean());
    }
}
