package it.h3g.areaclienti3.care;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.Pager;

/** Device configuration page (main screen page 18): its address comes from the configuration the splash loads from the stand-in, with the device id's first eight characters. */
@RunWith(RobolectricTestRunner.class)
public class SharlockTest {

    @Test
    public void loadsTheConfiguredPageWithTheDevice() throws Exception {
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        PagerActivity pager = Pager.loggedInAfterSplash();
        WebView page = (WebView) Pager.page(pager, 18).getView().findViewById(R.id.webview);
        assertEquals("http://apps.carrier.example/configurazione-dispositivo?userdevice=35693803", shadowOf(page).getLastLoadedUrl());
    }
}
