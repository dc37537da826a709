package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.mosaico.MosaicoWebViewFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

/** An h3g://webview/<b64> link on the main screen opens the encoded page inside the app, with the line number filled in. */
@RunWith(RobolectricTestRunner.class)
public class MosaicoWebViewFragmentTest {

    @Test
    public void webviewLinkOpensTheDecodedPageWithTheLineNumber() throws Exception {
        PagerActivity pager = Pager.loggedIn();

        // what a card does with the link it is tapped on
        WidgetUtils.openUrl(pager, "h3g://webview/" + WidgetUtils.encodeBase64Url("offerte.example/promo?linea=$msisdn$"));
        AppHost.run(2000);

        MosaicoWebViewFragment web = (MosaicoWebViewFragment) pager.getCurrentFragment();
        WebView view = (WebView) web.getView().findViewById(R.id.webView);
        assertEquals("http://offerte.example/promo?linea=393331234567", shadowOf(view).getLastLoadedUrl());
    }
}
