package it.h3g.areaclienti3.care;

import static it.h3g.areaclienti3.care.ContactUsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.contactus.SharlockFragment;
import it.h3g.areaclienti3.host.AppHost;
import stubs.server.StandInServer;

/** Device configuration page: its address comes from the configuration the splash loads from the stand-in server, with the device id's first eight characters. */
@RunWith(RobolectricTestRunner.class)
public class SharlockTest {

    @Test
    public void loadsTheConfiguredPageWithTheDevice() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        AppHost app = new AppHost().bindServices();
        app.start(app.intentFor("SplashScreenActivity"), 4000, 0);

        CareHost host = Robolectric.buildActivity(CareHost.class).setup().get();
        SharlockFragment screen = host.show(new SharlockFragment());
        idle();

        WebView page = (WebView) screen.getView().findViewById(R.id.webview);
        assertEquals("http://apps.carrier.example/configurazione-dispositivo?userdevice=35693803", shadowOf(page).getLastLoadedUrl());
    }
}
