package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import it.h3g.areaclienti3.MainActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.SplashScreenActivity;
import it.h3g.areaclienti3.remoteservice.ScrapingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Start: the launcher binds the remote service, then routes a first start to the splash screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherRoutesToSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent("it.h3g.areaclienti3.remoteservice.IService");
        ScrapingService service = Robolectric.buildService(ScrapingService.class, bind).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ScrapingService.class),
                service.onBind(bind));

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launch).setup();

        Intent next = null;
        for (int i = 0; i < 50 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull(next);
        assertEquals(SplashScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void splashShowsItsLayout() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).create().get();
        assertNotNull(splash.findViewById(R.id.splashscreen));
        assertNotNull(splash.findViewById(R.id.splashImage));
    }
}
