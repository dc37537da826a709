package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.WebPageFragment;

/** Static info page: the page named by the arguments opens with the app's query and the language. */
@RunWith(RobolectricTestRunner.class)
public class WebPageFragmentTest {

    @Test
    public void opensTheNamedPage() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        WebPageFragment fragment = new WebPageFragment(R.string.menu_billings);
        Bundle args = new Bundle();
        args.putString("page", "http://localhost:18080/conto3/info.html");
        fragment.setArguments(args);
        host.show(fragment);
        WebView web = (WebView) fragment.getView().findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.equals("http://localhost:18080/conto3/info.html?ff=rdc&lang=it")
                || url.equals("http://localhost:18080/conto3/info.html?ff=rdc&lang=en"));
    }
}
