/*
 * Exercises a PullToRefreshScrollView in pull-from-start mode under Robolectric. For each test,
 * setUp builds a 3000-pixel page inside a 1200-pixel-high activity, counts onRefresh calls and
 * idles the main looper. drag sends one gesture: a down, ten evenly spaced moves and an up, then a
 * second of looper time. One test follows a pull from the top through onRefreshComplete back to
 * RESET at scroll 0. The other scrolls the inner ScrollView first and expects the same drag to do
 * nothing.
 */
package it.h3g.areaclienti3.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;
import it.h3g.areaclienti3.material.library.pulltorefresh.State;

/**
 * A section's pull-to-refresh: pulling the page down from its top and letting go refreshes it,
 * and onRefreshComplete puts it back; a page scrolled away from its top is not pulled.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshTest {

    private PullToRefreshScrollView view;
    private int refreshes;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new PullToRefreshScrollView(activity);
        view.setMode(PullMode.PULL_FROM_START);
        View page = new View(activity);
        // The page is taller than the 1200-pixel container, so the inner ScrollView has room to
        // scroll, which pageAwayFromTopIsNotPulled relies on.
        page.setMinimumHeight(3000);
        view.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 3000));
        activity.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1200));
        view.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                refreshes++;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void drag(float fromY, float toY) {
        // Every event of one gesture shares the down time t, and the up comes 200 ms after it.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            // The moves are linear steps. For drag(100, 900), move i lands at 100 + 800·i/10,
            // giving 180, 260 and so on up to 900.
            float y = fromY + (toY - fromY) * i / 10f;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void pullFromTopRefreshesUntilComplete() {
        drag(100, 900);

        assertEquals(1, refreshes);
        assertTrue(view.isRefreshing());
        assertTrue("the header stays shown while refreshing", view.getScrollY() < 0);

        view.onRefreshComplete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(view.isRefreshing());
        assertEquals(State.RESET, view.getState());
        assertEquals(0, view.getScrollY());
    }

    @Test
    public void pageAwayFromTopIsNotPulled() {
        ((ScrollView) view.findViewById(it.h3g.areaclienti3.R.id.scrollview)).scrollTo(0, 500);

        drag(100, 900);

        assertEquals(0, refreshes);
        assertFalse(view.isRefreshing());
    }
}
