/*
 * Opens the normalization screen and taps its info link. It checks that a WebPageFragment is shown
 * whose WebView last loaded the info_mdp.html asset, from either the root assets folder or
 * html-en. It also checks that this asset can be opened and is not empty.
 */
package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.WebPageFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;

/** Static info page: the normalization screen's link opens the payment-method page that the app carries. */
@RunWith(RobolectricTestRunner.class)
public class WebPageFragmentTest {

    @Test
    public void opensThePaymentInfoPage() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        Fragment normalization = BillingFlow.normalization(pager);
        normalization.getView().findViewById(R.id.normalization_open_link).performClick();
        AppHost.run(1000);

        Fragment page = Pager.shown(pager);
        assertTrue(String.valueOf(page), page instanceof WebPageFragment);
        String url = shadowOf((WebView) page.getView().findViewById(R.id.webView)).getLastLoadedUrl();
        assertTrue(url, url.equals("file:///android_asset/info_mdp.html") || url.equals("file:///android_asset/html-en/info_mdp.html"));
        // Cutting off the prefix leaves the relative path that AssetManager.open expects; read
        // returning zero or more means the file has at least one byte, since it returns -1 at the
        // end.
        try (InputStream asset = pager.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(asset.read() >= 0);
        }
    }
}
