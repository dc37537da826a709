package it.h3g.areaclienti3.host;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

/**
 * The README's start command (not part of the test run): opens the app as a user does, with the stand-in server
 * up, and prints what the screen shows. Options (system properties): start.from = an activity's class name or an
 * h3g:// link (default: the manifest's launcher), start.millis = how long each screen runs (default 4000),
 * start.hops = how many activities it follows (default 3), start.png = where the picture goes,
 * start.deny = true to leave the permissions the app asks for unanswered (by default they are allowed, as a user would).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi", shadows = {RealTabs.RealTabHost.class, RealTabs.RealTabSpec.class,
        RealTabs.RealTabActivity.class, RealTabs.RealActivityGroup.class, RealTabs.ParentingLocalActivityManager.class,
        RealTabs.NoSandboxActivities.class})
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        AppHost host = new AppHost().bindServices();
        if (!Boolean.getBoolean("start.deny")) {
            host.allowPermissions();
        }
        Activity shown = host.start(host.intentFor(System.getProperty("start.from", "")),
                Long.getLong("start.millis", 4000), Integer.getInteger("start.hops", 3));
        System.out.println("== screen: " + shown.getClass().getName());
        for (String text : AppHost.texts(shown)) {
            System.out.println("  " + text);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog:");
            for (String text : AppHost.texts(dialog.getWindow().getDecorView())) {
                System.out.println("  " + text);
            }
        }
        View root = shown.getWindow().getDecorView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("start.png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getAbsolutePath());
    }
}
