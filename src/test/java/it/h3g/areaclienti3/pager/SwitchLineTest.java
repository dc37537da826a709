package it.h3g.areaclienti3.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Switch line: the selector lists the customer's other line (retrieveCustomerMsisdnsAction); picking it
 * (changeUsimAction) restarts the main screen on that line, whose data the stand-in then answers.
 */
@RunWith(RobolectricTestRunner.class)
public class SwitchLineTest {

	@Test
	public void pickedLineBecomesTheShownOne() throws Exception {
		PagerActivity pager = Pager.loggedIn();
		pager.findViewById(R.id.usimSelector).performClick();
		Pager.pick(0, 3000);

		Intent restart = shadowOf(pager).getNextStartedActivity();
		assertEquals(PagerActivity.class.getName(), restart.getComponent().getClassName());
		assertEquals("393339876543", UserSession.getInstance(pager).getMsisdn());
		PagerActivity switched = (PagerActivity) Pager.host.start(restart, 4000, 0);
		assertEquals("3339876543", ((TextView) switched.findViewById(R.id.usimLabel)).getText().toString());
		// the home's credit is the second line's (3.20), no longer the first's (12.50)
		assertTrue(AppHost.texts(switched).toString(), AppHost.texts(switched).contains(",20 euro"));
	}
}
