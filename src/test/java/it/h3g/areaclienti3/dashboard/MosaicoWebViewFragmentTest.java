package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.mosaico.MosaicoWebViewFragment;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

/** h3g://webview/<b64>: the encoded page opens inside the app, with the line number filled in. */
@RunWith(RobolectricTestRunner.class)
public class MosaicoWebViewFragmentTest {

    @Test
    public void opensTheDecodedPageWithTheLineNumber() {
        DashboardHost host = Robolectric.buildActivity(DashboardHost.class).setup().get();
        UserSession.getInstance(host).setMsisdn("3331234567");
        MosaicoWebViewFragment fragment = new MosaicoWebViewFragment();
        Bundle args = new Bundle();
        args.putString("path", WidgetUtils.encodeBase64Url("offerte.example/promo?linea=$msisdn$"));
        fragment.setArguments(args);

        host.getSupportFragmentManager().beginTransaction().add(DashboardHost.FRAME, fragment).commitNow();

        WebView webView = (WebView) fragment.getView().findViewById(R.id.webView);
        assertEquals("http://offerte.example/promo?linea=3331234567", shadowOf(webView).getLastLoadedUrl());
    }
}
