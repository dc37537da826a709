package it.h3g.areaclienti3.storenwm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.ussdservices.FragmentService;
import it.h3g.areaclienti3.ussdservices.IsAThreeFragment;

/** Service codes (main screen page 14): the res/raw menus lead to a code that is dialled; "is it a 3 number?" asks the stand-in. */
/** "Is it a 3 number?" (page 14, calls and video calls): isA3Action against the stand-in, then the call. */
@RunWith(RobolectricTestRunner.class)
public class IsAThreeTest {

	// Waits for two other areas: PagerActivity hands action results to getCurrentFragment (the detail or
	// main pane), never to the fragment BaseFragment.openNewFragment put in content_frame_master, so
	// IsAThreeFragment never hears isA3Action's answer (the stand-in does answer wsCheckNumberUrl); and
	// OperatorNumberAction returns the number under the key "" where the fragment reads "msisdn".
	@Test
	public void isAThreeAsksTheStandIn() throws Exception {
		PagerActivity pager = StoreNwmPager.loggedIn();
		ListView menu = (ListView) StoreNwmPager.page(pager, 14).getView().findViewById(R.id.services_list);
		StoreNwmPager.tapItem(menu, menu.getAdapter().getItem(1), 1000); // calls and video calls
		ListView list = (ListView) StoreNwmPager.shown(pager).getView().findViewById(R.id.services_list);
		Object isA3 = null;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) instanceof FragmentService) {
				isA3 = list.getAdapter().getItem(i);
			}
		}
		StoreNwmPager.tapItem(list, isA3, 1000);

		Fragment fragment = StoreNwmPager.shown(pager);
		assertTrue(String.valueOf(fragment), fragment instanceof IsAThreeFragment);
		((EditText) fragment.getView().findViewById(R.id.is_a_three_msisdn)).setText("3331234567");
		fragment.getView().findViewById(R.id.is_a_three_verify).performClick();
		AppHost.run(3000);

		// the answer: a choice dialog whose first button calls the number
		Dialog answer = ShadowDialog.getLatestDialog();
		assertTrue(answer.isShowing());
		answer.findViewById(2131755157).performClick();
		Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:393331234567", call.getDataString());
	}
}
