package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.fragments.ParentalControlFragment;
import it.h3g.areaclienti3.host.Pager;

/** Parental control (page 5, from its link and its menu row, which the stand-in's menu configuration enables): the filter's page opens in the web view. */
@RunWith(RobolectricTestRunner.class)
public class ParentalControlTest {

    @Test
    public void parentalControlOpensTheFilterPage() throws Exception {
        PagerActivity pager = Pager.loggedInAfterSplash();
        assertTrue(Pager.link(pager, "h3g://parentalcontrol") instanceof ParentalControlFragment);
        Pager.page(pager, 0);

        ParentalControlFragment parental = (ParentalControlFragment) Pager.page(pager, 5);

        WebView web = (WebView) parental.getView().findViewById(2131755227);
        assertEquals("http://parental-filter.example?ff=rdc&lang=it", shadowOf(web).getLastLoadedUrl());
    }
}
