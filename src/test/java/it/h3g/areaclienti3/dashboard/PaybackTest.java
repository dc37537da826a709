package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.PaybackFragment;
import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.remoteservice.model.CookieStore;

/** Payback (page 8, from its link and its menu row, which the stand-in's menu configuration enables): the points page opens in the web view as the logged-in line, with the session cookies of the login. */
@RunWith(RobolectricTestRunner.class)
public class PaybackTest {

    @Test
    public void paybackPageOpensWithTheLineAndTheSessionCookies() throws Exception {
        PagerActivity pager = Pager.loggedInAfterSplash();
        assertTrue(Pager.link(pager, "h3g://payback") instanceof PaybackFragment);
        Pager.page(pager, 0);

        PaybackFragment payback = (PaybackFragment) Pager.page(pager, 8);

        WebView web = (WebView) payback.getView().findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().contains("msisdn=393331234567"));
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals("393331234567", headers.get("X-msisdn"));
        String session = CookieStore.getInstance().getCookies().get("JSESSIONID");
        assertTrue(headers.get("cookie"), headers.get("cookie").contains("JSESSIONID=" + session));
    }
}
