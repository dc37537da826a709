package it.h3g.areaclienti3.pager;

import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.ActionListener;
import it.h3g.areaclienti3.fragments.ExitFragment;
import it.h3g.areaclienti3.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.server.StandInServer;

/** Logout from the main screen: logoutAction goes through the bound service, then the exit screen (the last page) shows. */
@RunWith(RobolectricTestRunner.class)
public class PagerLogoutTest {

    @Test
    public void logoutShowsTheExitScreen() throws Exception {
        StandInServer.start();
        AppHost host = new AppHost().bindServices();
        FragmentActivity pager = (FragmentActivity) host.start(host.intentFor("PagerActivity"), 3000, 0);

        ((ActionListener) pager).startAction("logoutAction", new Bundle());
        AppHost.run(3000);

        Fragment shown = pager.getSupportFragmentManager().findFragmentById(R.id.containerContentMain);
        assertTrue(String.valueOf(shown), shown instanceof ExitFragment);
        assertTrue(AppHost.texts(pager).toString(), AppHost.texts(pager).contains(pager.getString(R.string.label_logout)));
    }
}
