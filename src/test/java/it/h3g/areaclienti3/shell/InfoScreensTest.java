/*
 * Opens single info screens through AppHost, with services bound and StandInServer running. Each
 * is checked by what Robolectric shadows recorded: the HTML given to a WebView, the URI set on a
 * VideoView, a toast, and the intent started from a dialog button.
 */
package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.VideoView;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.util.UserSession;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StandInServer;

/** Privacy page from the assets, intro video, blocked version and the rate-app dialog. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    private AppHost host;

    @Before
    public void up() throws Exception {
        StandInServer.start();
        // popupOpen is static and outlives a test, so it is cleared before each one.
        BaseActivity.popupOpen = false;
        host = new AppHost().bindServices();
    }

    @Test
    public void privacyPageComesFromAssets() throws Exception {
        Activity page = host.start(host.intentFor("WebViewActivity").putExtra("page", "informativa"), 300, 0);
        // The page is read from the last loadDataWithBaseURL call, so it must be loaded as data;
        // if the WebView were given a URL instead, this returns null and the test fails.
        String html = shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Informativa sulla privacy"));
        assertTrue(html.contains("App versione 6.1.8"));
    }

    @Test
    public void introVideoPlaysItsUrl() throws Exception {
        String url = "http://media.example/video/registrazione.mp4";
        Activity video = host.start(host.intentFor("VideoViewActivity").putExtra("VIDEO_URL", url), 300, 0);
        assertEquals(url, shadowOf((VideoView) video.findViewById(R.id.videoview_videoview)).getVideoURIString());
    }

    @Test
    public void blockedVersionAsksForTheStore() throws Exception {
        Activity block = host.start(host.intentFor("BlockVersionViewActivity"), 300, 0);
        // The button is clicked by resource id, and any toast passes, since only its presence is
        // checked.
        block.findViewById(2131756207).performClick();
        // no store app on this device: the screen says to install it
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rateAppOpensTheMarket() throws Exception {
        Activity activity = host.start(host.intentFor("LoginDialogActivity"), 300, 0);
        // showReminderDialog is looked up on BaseActivity and made accessible, so it runs on the
        // started activity without a public entry point.
        Method reminder = BaseActivity.class.getDeclaredMethod("showReminderDialog");
        reminder.setAccessible(true);
        reminder.invoke(activity);

        ShadowAlertDialog.getLatestAlertDialog().findViewById(2131755172).performClick();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=it.h3g.areaclienti3", market.getDataString());
        // The click also stores rating status 2 in UserSession, and this check reads it back from
        // the same session.
        assertEquals(2, UserSession.getInstance(activity).getRatingStatus());
    }
}
