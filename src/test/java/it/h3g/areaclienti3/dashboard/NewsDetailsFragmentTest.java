package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonElement;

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
        assertTrue(AppHost.texts(news.getView()).contains("Scopri la nuova offerta"));
        // the body in the web view under it
        WebView body = (WebView) news.getView().findViewById(it.h3g.areaclienti3.R.id.webviewNews);
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("Attiva Giga 50 dall'area clienti."));
        assertTrue(StandInServer.state().getAsJsonArray("news").get(0).getAsJsonObject().get("read").getAsBoolean());
    }

    /** The news with an offer, opened from its link: the offer's button activates the option it names, after the confirmation. */
    @Test
    public void acceptingTheOfferOfANews() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        NewsDetailsFragment news = (NewsDetailsFragment) Pager.link(pager, "h3g://news/11");
        AppHost.run(2000);

        Pager.tap(news.getView(), "Attiva Giga 50", 1000);
        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("Vuoi attivare Giga 50?"));
        Pager.tapDialog("Conferma", 3000);

        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("Giga 50 e' attiva"));
        assertTrue(StandInServer.state().getAsJsonArray("lines").get(0).getAsJsonObject().get("activeOptions").toString().contains("OPT_GIGA50"));
    }

    /** A poll opened from its link: answer the first page's question, confirm, confirm the last page; the stand-in receives the answer. */
    @Test
    public void answeringAPoll() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        NewsDetailsFragment poll = (NewsDetailsFragment) Pager.link(pager, "h3g://poll/21");
        AppHost.run(2000);
        assertTrue(AppHost.texts(poll.getView()).contains("Sei soddisfatto del servizio?*"));

        Pager.tap(poll.getView(), "a1", 500);
        Pager.tap(poll.getView(), "Conferma", 3000);
        assertTrue(AppHost.texts(poll.getView()).toString() + org.robolectric.shadows.ShadowDialog.getLatestDialog() + (org.robolectric.shadows.ShadowDialog.getLatestDialog() == null ? "" : Pager.dialogTexts()), AppHost.texts(poll.getView()).contains("Consiglieresti l'operatore?"));
        Pager.tap(poll.getView(), "Conferma", 3000);

        String sent = "";
        for (JsonElement r : StandInServer.state().getAsJsonArray("reports")) {
            sent += r.getAsJsonObject().get("path").getAsString().endsWith("/savePoll") ? r.getAsJsonObject().get("body").getAsString() : "";
        }
        assertTrue(sent, sent.contains("APP_1_21_1") && sent.contains("a1"));
    }
}
