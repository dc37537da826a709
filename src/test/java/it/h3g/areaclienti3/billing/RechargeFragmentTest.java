package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.DeepLinkUri;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.RechargeFragment;

/** Top-up: the h3g://ricarica link opens RechargeFragment, whose Cordova web view loads the top-up start page. */
@RunWith(RobolectricTestRunner.class)
public class RechargeFragmentTest {

    @Test
    public void ricaricaLinkOpensTheTopUpPage() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        BaseFragment fragment = new DeepLinkUri(Uri.parse("h3g://ricarica")).createFragment();
        assertTrue(fragment instanceof RechargeFragment);
        host.show(fragment);
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) fragment.getView().findViewById(R.id.myWebView);
        assertEquals("http://localhost:18080/ricarica/index.html", shadowOf(web).getLastLoadedUrl());
    }
}
