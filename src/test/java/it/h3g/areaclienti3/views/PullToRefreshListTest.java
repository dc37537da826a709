/*
 * Drives a PullToRefreshListView through one pull under Robolectric. It builds a 40-row list in a
 * 1200-pixel-high activity and sends a synthetic downward drag. It checks that the refresh
 * listener fired once and the view reports refreshing. After onRefreshComplete and a second of
 * main-looper time, it expects the view to be idle again at scroll 0. The refreshes counter is the
 * only state shared between the listener and the assertions.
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
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.material.PullToRefreshListView;
import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;

/**
 * A pulled list (the partnership list): pulling it down from its first row refreshes it, and
 * the list is back at rest after onRefreshComplete.
 */
@RunWith(RobolectricTestRunner.class)
public class PullToRefreshListTest {

    /**
     * Counts onRefresh calls; JUnit creates a fresh test instance for each test method, so it
     * starts at 0.
     */
    private int refreshes;

    @Test
    public void pulledListRefreshesAndSettles() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PullToRefreshListView list = new PullToRefreshListView(activity, PullMode.PULL_FROM_START);
        String[] rows = new String[40];
        for (int i = 0; i < rows.length; i++) {
            rows[i] = "riga " + i;
        }
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, rows));
        list.setOnRefreshListener(new OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshes++;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1200));
        // Runs what has been posted to the main looper so far, so the view is set up before any
        // touch event reaches it.
        shadowOf(Looper.getMainLooper()).idle();

        // All events carry the same down time t, and each later event is 16 ms further on.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move lands 80 pixels lower. The tenth reaches y = 900, 800 pixels below the
            // down at y = 100, and the up is sent at that same 900.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 100, 100 + i * 80, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 900, 0));
        // Gives the release, and anything it posts, a second of looper time before the counter and
        // state are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, refreshes);
        assertTrue(list.isRefreshing());

        list.onRefreshComplete();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(list.isRefreshing());
        assertEquals(0, list.getScrollY());
    }
}
