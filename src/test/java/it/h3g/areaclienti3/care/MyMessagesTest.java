package it.h3g.areaclienti3.care;

import static it.h3g.areaclienti3.care.ContactUsTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.contactus.MessageDetailFragment;
import it.h3g.areaclienti3.fragments.contactus.MyMessagesFragment;

/** My messages: five a page with page buttons, pull to refresh, and a message's detail. */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesTest {

    private CareHost host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(CareHost.class).setup().get();
    }

    /** The list as ContactAction builds it: row0..row(n-1) of id, subject, date, read flag, routing, "". */
    static Bundle messages(int count) {
        Bundle m = new Bundle();
        for (int i = 0; i < count; i++) {
            m.putStringArrayList("row" + i, new ArrayList<>(Arrays.asList("m" + i, "Oggetto " + i, "lun 01/12/2025 10.00", "unread", "E", "")));
        }
        m.putString("socialClientId", "SC1");
        m.putInt("currentPage", 1);
        m.putInt("totMail", count);
        Bundle b = new Bundle();
        b.putBundle("result", m);
        return b;
    }

    private int shownRows(MyMessagesFragment screen) {
        return ((ListView) screen.getView().findViewById(R.id.messageList)).getAdapter().getCount();
    }

    @Test
    public void showsFiveMessagesAPageAndTurnsPages() {
        host.answers.put("getMessageListAction", p -> messages(7));
        MyMessagesFragment screen = host.show(new MyMessagesFragment());
        idle();

        assertEquals(5, shownRows(screen));
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.navigation).getVisibility());
        screen.getView().findViewById(R.id.next_button).performClick();
        assertEquals(2, shownRows(screen));
    }

    /** A finger pulling the list down from its top and letting go. */
    static void pull(View list) {
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 900; y += 60) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 100, 900, 0));
        idle();
    }

    @Test
    public void pullToRefreshLoadsTheListAgain() {
        host.answers.put("getMessageListAction", p -> messages(3));
        MyMessagesFragment screen = host.show(new MyMessagesFragment());
        idle();
        int before = host.actions.size();
        pull(screen.getView().findViewById(R.id.pullRefreshScrollView));
        assertTrue(host.actions.subList(before, host.actions.size()).contains("getMessageListAction"));
        assertEquals(View.GONE, screen.getView().findViewById(R.id.navigation).getVisibility());
    }
}
