/*
 * Drives ValoreFragment, page 20 of the main screen, end to end. Each test logs in through
 * Pager.loggedIn against StandInServer, opens the page from the side menu, then taps tabs,
 * accordion rows, banners or links and checks the fragment that Pager.shown returns. Time passes
 * only through AppHost.run, so every click is followed by a run long enough for the server replies
 * and fragment transactions to finish.
 */
package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.NewsPollItem;
import it.h3g.areaclienti3.fragments.sellingdetail.SellingNewsAndPollDetailFragment;
import it.h3g.areaclienti3.fragments.sellingdetail.ValoreFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.util.UserSession;

import stubs.server.StandInServer;

/**
 * The value section (page 20): its three tabs over the customer's news and polls, or the privacy consent alone; its
 * product rows, partnership banners and links, and the news or poll detail they open (SellingNewsAndPollDetailFragment).
 */
@RunWith(RobolectricTestRunner.class)
public class ValoreFragmentTest {

    /**
     * Reads the private prefs field of the UserSession singleton through ReflectionHelpers, so a
     * test can write a raw preference key directly.
     */
    private static SharedPreferences session(Context context) {
        return ReflectionHelpers.getField(UserSession.getInstance(context), "prefs");
    }

    @After
    public void tabsBackOn() {
        // Runs after every test, whether it passed or failed; without it, the false flag set by
        // the consent test would leave later tests in this JVM without tabs. commit() writes
        // synchronously, so the key is gone before the next test starts.
        session(RuntimeEnvironment.getApplication()).edit().remove("valueTabsEnabled").commit();
    }

    @Test
    public void valueSectionListsTheOffersAndSwitchesTabs() throws Exception {
        PagerActivity pager = Pager.loggedIn();

        ValoreFragment valore = (ValoreFragment) Pager.page(pager, 20);
        assertTrue(AppHost.texts(valore.getView()).contains("Sondaggio"));

        Pager.tap(valore.getView(), "Partnership", 2000);
        // Tapping the Partnership label moves the ViewPager to index 2, the third tab, counting
        // from 0.
        assertEquals(2, ((ViewPager) valore.getView().findViewById(R.id.pager)).getCurrentItem());
    }

    @Test
    public void withoutTabsTheSectionAsksForTheConsent() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        // the session's flag that turns the tabs off (the session singleton keeps the preferences of its first test)
        session(pager).edit().putBoolean("valueTabsEnabled", false).commit();

        ValoreFragment valore = (ValoreFragment) Pager.page(pager, 20);
        ((CheckBox) valore.getView().findViewById(R.id.consentCheck)).setChecked(true);
        // The box is checked before the click, so the consent action goes ahead and shows its
        // confirmation dialog.
        valore.getView().findViewById(R.id.consentActionBtn).performClick();
        AppHost.run(3000);

        // dialogTexts reads only the dialog shown last, so this check passes only if the consent
        // dialog is the newest one.
        assertTrue(Pager.dialogTexts().contains(pager.getString(R.string.consent_dialog)));
    }

    @Test
    public void aProductRowOpensItsPollWhoseAnswersTheStandInRecords() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        ValoreFragment valore = (ValoreFragment) Pager.page(pager, 20);

        // the accordion row of the poll: its header opens it, its picture opens the poll
        Pager.tap(valore.getView(), "Sondaggio", 1000);
        // Child 1 of the accordion is taken as the poll's row, the one below the header that was
        // just tapped.
        ViewGroup accordion = (ViewGroup) valore.getView().findViewById(R.id.selling_accordion);
        ((it.h3g.areaclienti3.widget.elements.wgaccordion.AccordionRow) accordion.getChildAt(1)).getImage().performClick();
        // 4000 ms gives the poll detail request time to return and the detail fragment time to be
        // added before Pager.shown looks for it.
        AppHost.run(4000);

        SellingNewsAndPollDetailFragment detail = (SellingNewsAndPollDetailFragment) Pager.shown(pager);
        assertTrue(AppHost.texts(detail.getView()).contains("Aiutaci a migliorare"));
        assertTrue(AppHost.texts(detail.getView()).contains("Sei soddisfatto del servizio?*"));

        // page 1 asks for its next page, the last one saves the answers
        Pager.tap(detail.getView(), "Si", 0);
        detail.getView().findViewById(R.id.sendPollButton).performClick();
        AppHost.run(3000);
        assertTrue(AppHost.texts(detail.getView()).contains("Consiglieresti l'operatore?"));
        Pager.tap(detail.getView(), "No", 0);
        detail.getView().findViewById(R.id.sendPollButton).performClick();
        AppHost.run(3000);

        assertTrue(Pager.dialogTexts().contains("Grazie per aver risposto")); // the poll's final message
        // StandInServer.state() exposes what the server recorded. The last entry of reports holds
        // the submitted answers as one JSON string.
        JsonArray reports = StandInServer.state().getAsJsonArray("reports");
        String saved = reports.get(reports.size() - 1).getAsJsonObject().get("jsonAnswers").getAsString();
        // After tapping Si and then No, question APP_1_21_1 must be saved as a1 and APP_1_21_2 as
        // a4. The saved string is the failure message, so a mismatch shows what was sent.
        assertTrue(saved, saved.contains("\"APP_1_21_1\":\"a1\"") && saved.contains("\"APP_1_21_2\":\"a4\""));
    }

    @Test
    public void aPollWithoutAPictureStillShowsItsQuestions() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        ValoreFragment valore = (ValoreFragment) Pager.page(pager, 20);
        Pager.tap(valore.getView(), "Sondaggio", 1000);
        ViewGroup accordion = (ViewGroup) valore.getView().findViewById(R.id.selling_accordion);
        ((it.h3g.areaclienti3.widget.elements.wgaccordion.AccordionRow) accordion.getChildAt(1)).getImage().performClick();
        AppHost.run(4000);

        // the same poll as a reply whose picture is the text "null", the way the service says it has none
        SellingNewsAndPollDetailFragment withPicture = (SellingNewsAndPollDetailFragment) Pager.shown(pager);
        // The poll object that the shown detail holds in newsOrPoll is altered in place: its body
        // becomes the text "null".
        NewsPollItem poll = ReflectionHelpers.getField(withPicture, "newsOrPoll");
        ReflectionHelpers.setField(poll, "body", "null");
        // The Bundle mimics a getValuePollDetails reply, with the action name under "action" and
        // the poll under "result", and handlerFragment receives it as if the service had answered.
        Bundle reply = new Bundle();
        reply.putString("action", "getValuePollDetails");
        reply.putSerializable("result", poll);
        valore.handlerFragment(reply);
        AppHost.run(2000);

        SellingNewsAndPollDetailFragment detail = (SellingNewsAndPollDetailFragment) Pager.shown(pager);
        // Comparing by identity proves that a new detail fragment replaced the first one, rather
        // than the old view still being on top.
        assertTrue(detail != withPicture);
        assertTrue(AppHost.texts(detail.getView()).toString(), AppHost.texts(detail.getView()).contains("Sei soddisfatto del servizio?*"));
    }

    @Test
    public void aPartnershipBannerOpensItsNews() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        ValoreFragment valore = (ValoreFragment) Pager.page(pager, 20);

        // The banner pager's children sit under the paged id from the widget library's own R
        // class, not the app's.
        ViewGroup banners = (ViewGroup) valore.getView().findViewById(R.id.partnership_banner).findViewById(it.h3g.areaclienti3.widget.R.id.paged);
        // The first banner is expected to open the news titled Nuova offerta Giga.
        banners.getChildAt(0).performClick();
        AppHost.run(4000);

        SellingNewsAndPollDetailFragment detail = (SellingNewsAndPollDetailFragment) Pager.shown(pager);
        assertTrue(AppHost.texts(detail.getView()).contains("Nuova offerta Giga"));
        assertTrue(AppHost.texts(detail.getView()).contains("Scopri la nuova offerta"));
    }

    @Test
    public void theProductsLinkOpensTheProductsTabWithItsRows() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        ValoreFragment valore = (ValoreFragment) Pager.page(pager, 20);

        // h3g://valoreprodotti/prodotti
        valore.getView().findViewById(R.id.sep_selling_products_title_button).performClick();
        AppHost.run(3000);

        // The link replaces the page with a new ValoreFragment, so the test reads Pager.shown
        // instead of the old valore instance.
        ValoreFragment products = (ValoreFragment) Pager.shown(pager);
        // Index 1 is the products tab, and its rows include the poll titled Aiutaci a migliorare.
        assertEquals(1, ((ViewPager) products.getView().findViewById(R.id.pager)).getCurrentItem());
        assertTrue(AppHost.texts(products.getView()).contains("Aiutaci a migliorare"));
    }

    @Test
    public void thePartnershipLinkListsThePartnershipsAndOneOpensItsNews() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        ValoreFragment valore = (ValoreFragment) Pager.page(pager, 20);

        // h3g://valorepartnership/partnership
        valore.getView().findViewById(R.id.sep_selling_partnership_title_button).performClick();
        AppHost.run(3000);
        ValoreFragment partnerships = (ValoreFragment) Pager.shown(pager);
        // Index 2 is the partnership tab, the same index the first test reaches by tapping its
        // label.
        assertEquals(2, ((ViewPager) partnerships.getView().findViewById(R.id.pager)).getCurrentItem());

        // The pull-to-refresh widget keeps its inner ListView in the private refreshableView
        // field. Its adapter is a HeaderViewListAdapter because of the pull header, so
        // getWrappedAdapter gives positions that skip that header.
        ListView list = ReflectionHelpers.getField(partnerships.getView().findViewById(R.id.sv_pulltorefresh), "refreshableView");
        // the first row under the list's pull header; its badge carries the row's position as id
        ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list).findViewById(0).performClick();
        AppHost.run(4000);

        // Opening a partnership from the list leads to the same news detail that the banner opens.
        SellingNewsAndPollDetailFragment detail = (SellingNewsAndPollDetailFragment) Pager.shown(pager);
        assertTrue(AppHost.texts(detail.getView()).contains("Nuova offerta Giga"));
    }
}
