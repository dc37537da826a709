package it.h3g.areaclienti3.views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.widget.pagedwidget.PagedWidget;

/**
 * The banner carousel: with auto scroll on, the next banner comes at each interval, and the first
 * comes back after the last.
 */
@RunWith(RobolectricTestRunner.class)
public class PagedWidgetTest {

    @Test
    public void autoScrollGoesRoundThePages() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PagedWidget pager = new PagedWidget(activity);
        for (int i = 0; i < 3; i++) {
            pager.addView(new View(activity), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
        }
        activity.setContentView(pager);
        pager.configure(true, 1000);
        pager.startAutoScroll();

        int[] seen = new int[4];
        // looked at halfway between two switches
        Thread.sleep(500);
        for (int i = 0; i < 4; i++) {
            // the timer runs on its own thread and posts each switch to the main looper
            Thread.sleep(1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
            seen[i] = pager.getCurrentPage();
        }
        pager.stopAutoScroll();

        assertEquals(1, seen[0]);
        assertEquals(2, seen[1]);
        assertEquals(0, seen[2]);
        assertEquals(1, seen[3]);
    }
}
