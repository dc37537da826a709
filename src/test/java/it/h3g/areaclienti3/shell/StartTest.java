package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import it.h3g.areaclienti3.MainActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.SplashScreenActivity;
import it.h3g.areaclienti3.TutorialActivity;
import it.h3g.areaclienti3.host.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/** Start: the launcher binds the remote service and routes a first start to the splash screen, which goes on to the tutorial. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherRoutesToSplash() throws Exception {
        AppHost host = new AppHost().bindServices();
        // An empty name gives the launcher's intent, which the assertion below requires to point
        // at MainActivity.
        Intent launch = host.intentFor("");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        Activity main = host.start(launch, 2000, 0);
        // The started activity is read from the application's shadow, which records starts made
        // from any context.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void firstStartGoesFromSplashToTutorial() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppHost host = new AppHost().bindServices();

        // The splash is started directly by name, not through MainActivity.
        Activity splash = host.start(host.intentFor("SplashScreenActivity"), 4000, 0);
        assertNotNull(splash.findViewById(R.id.splashImage));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
