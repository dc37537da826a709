/*
 * Opens the portability detail through its link and checks that the screen shows the completed
 * status, both numbers and the date that StandInServer holds for the line's request.
 */
package it.h3g.areaclienti3.care;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.fragments.contacts.PortabilityDetailFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;

/** Number portability (link h3g://portabilita): the state of the line's request, as the stand-in keeps it. */
@RunWith(RobolectricTestRunner.class)
public class PortabilityTest {

    @Test
    public void theLinkShowsTheRequestOfTheLine() throws Exception {
        PagerActivity pager = Pager.loggedInAfterSplash();
        Fragment shown = Pager.link(pager, "h3g://portabilita");
        assertTrue(String.valueOf(shown), shown instanceof PortabilityDetailFragment);
        List<String> texts = AppHost.texts(shown.getView());
        // containsAll matches each value against whole texts, so a number shown only inside a
        // longer label would not match.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Portabilità completata", "3471112223", "3331234567", "20/02/2025")));
    }
}
