package it.h3g.areaclienti3.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.customview.swipe.SlidingMenu;

/**
 * The main screen's side menu: open() slides the screen aside, and a tap on the part of the
 * screen still visible slides it back.
 */
@RunWith(RobolectricTestRunner.class)
public class SlidingMenuTest {

    private void settle(SlidingMenu menu) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            menu.computeScroll();
        }
    }

    @Test
    public void openThenTapOnScreenCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        SlidingMenu menu = new SlidingMenu(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isClosed());

        menu.open();
        settle(menu);
        assertTrue(menu.isOpen());

        // a tap near the right edge falls on the screen moved aside
        float x = menu.getWidth() - 10, y = menu.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle(menu);

        assertTrue(menu.isClosed());
        assertFalse(menu.isOpen());
    }
}
