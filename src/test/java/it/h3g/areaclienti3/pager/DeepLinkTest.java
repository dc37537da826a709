package it.h3g.areaclienti3.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.Collections;

import it.h3g.areaclienti3.MainActivity;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.tremobility.TicketListFragment;
import it.h3g.areaclienti3.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Deep links: h3g://... opened while the main screen runs goes to it (CustomUriActivity -> PushNotificationReceiver) and opens the section. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

	@Test
	public void linkOpensSectionOnTheMainScreen() throws Exception {
		UserSession.getInstance(RuntimeEnvironment.getApplication()).clearPendingUri(); // no link left from an earlier start
		PagerActivity pager = Pager.loggedIn();
		AppHost.run(3000); // the home has loaded: no other screen change follows the link's
		// the running task's base activity, as Android reports it while the main screen runs
		ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
		task.baseActivity = new ComponentName(pager, PagerActivity.class);
		shadowOf((ActivityManager) pager.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

		Pager.host.start(Pager.host.intentFor("h3g://3mobility"), 4000, 0);

		assertEquals(View.VISIBLE, pager.findViewById(R.id.containerContentDetail).getVisibility());
		assertTrue(String.valueOf(Pager.shown(pager)), Pager.shown(pager) instanceof TicketListFragment);
	}

	@Test
	public void linkWithoutMainScreenStartsTheApp() throws Exception {
		AppHost host = new AppHost().bindServices();
		Activity link = host.start(host.intentFor("h3g://3mobility"), 500, 0);

		Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("h3g://3mobility", UserSession.getInstance(link).getPendingUri());
		assertTrue(link.isFinishing());
	}
}
