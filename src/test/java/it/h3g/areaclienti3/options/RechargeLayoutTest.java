/*
 * Builds a RechargeLayout on a bare Activity, with a RechargeConfig and a callback that counts
 * starts. Between actions it idles the main looper, and it reads the web view's last loaded URL
 * through Robolectric's shadow.
 */
package it.h3g.areaclienti3.options;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.zenverex.h3g.R;
import com.zenverex.h3g.RechargeCallback;
import com.zenverex.h3g.RechargeConfig;
import com.zenverex.h3g.RechargeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Top-up: the Cordova web view opens the start page of res/xml/config.xml; "exit" runs the page's backButton(). */
@RunWith(RobolectricTestRunner.class)
public class RechargeLayoutTest {

    @Test
    public void loadsStartPageAndForwardsExit() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array, so that the anonymous callback can increment the count.
        final int[] started = {0};
        RechargeConfig config = new RechargeConfig();
        config.configure("Ricarica", 0, null);
        RechargeLayout layout = new RechargeLayout(activity, null, config, new RechargeCallback() {
            public void onRechargeStart() { started[0]++; }
            public void onRechargeEnd() { }
        });
        // Posted work runs only when the main looper is idled, so the start page's load happens
        // here, before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = (WebView) layout.findViewById(R.id.myWebView);
        assertEquals("http://localhost:18080/ricarica/index.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(1900, config.getBaseYear());

        // The exit message is expected to queue the page's backButton() call, which is loaded at
        // the next idle.
        layout.onMessage("exit", null);
        layout.notifyStarted();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:backButton()", shadowOf(web).getLastLoadedUrl());
        // notifyStarted must reach onRechargeStart exactly once.
        assertTrue(started[0] == 1);
    }
}
