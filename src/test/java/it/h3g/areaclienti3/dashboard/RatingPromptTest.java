package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.util.UserSession;

/** The stand-in's customer has not rated the app: once the home has been opened often enough, it asks for a rating; "skip" is kept as the customer's choice. */
@RunWith(RobolectricTestRunner.class)
public class RatingPromptTest {

    @Test
    public void theHomeAsksForARatingAndKeepsTheAnswer() throws Exception {
        UserSession session = UserSession.getInstance(RuntimeEnvironment.getApplication());
        session.setRatingChoice(0);
        session.setRatingShown(false);
        session.setRatingCounter(5); // the first show trigger the stand-in's profile sends

        Pager.loggedIn();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Pager.tapInDialog(2131755174, 500);
        assertEquals(2, session.getRatingStatus());
        assertTrue(session.isRatingShown());
    }
}
