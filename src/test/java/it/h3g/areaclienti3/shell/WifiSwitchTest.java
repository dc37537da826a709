package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.NetworkChangeReceiver;
import it.h3g.areaclienti3.remoteservice.HtmlActions;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubs.server.StandInServer;

/**
 * Wi-Fi/mobile switch: when Wi-Fi connects while an automatic-login session runs, NetworkChangeReceiver tells the
 * main screen, which offers to log in again with the saved credentials (WifiSwitchClickListener -> loginAction).
 */
@RunWith(RobolectricTestRunner.class)
public class WifiSwitchTest {

    @Test
    public void wifiOffersLoginWithSavedCredentials() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        BaseActivity.popupOpen = false;
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.saveCredentials("3331234567", "Prova123", "consumer");
        session.setAutoLogin(true);
        AppHost host = new AppHost().bindServices();
        FragmentActivity pager = (FragmentActivity) host.start(host.intentFor("PagerActivity"), 2000, 0);
        // the automatic-login session that runs on mobile data
        HtmlActions.getInstance().setLogged(true);

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED);
        new NetworkChangeReceiver().onReceive(pager, new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", wifi));
        AppHost.run(500);

        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(popup);
        popup.findViewById(2131755164).performClick();
        AppHost.run(3000);
        // the login with the saved credentials went through: the logged line is set
        assertEquals("393331234567", session.getMsisdn());
    }
}
