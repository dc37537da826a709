/*
 * Drives the abroad page: after the consumer button, a zone and a country are picked by position,
 * and a plan too when its row is visible. The first test submits and checks the info screen for
 * the country, an operator in the operators container, a flag image, and then the conditions web
 * page. The second test changes the zone after picking a country and expects the empty-data
 * message instead of a submit.
 */
package it.h3g.areaclienti3.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.fragments.roaming.RoamingInfoFragment;
import it.h3g.areaclienti3.fragments.roaming.RoamingInfoWebFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;

/** Abroad (main screen page 16): a zone, a country of the stand-in, then its tariffs, operators and flag, and its conditions page. */
@RunWith(RobolectricTestRunner.class)
public class RoamingTest {

    @Test
    public void showsTheTariffsOperatorsFlagAndConditionsOfTheChosenCountry() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        View root = Pager.page(pager, 16).getView();
        // The consumer button is tapped before anything else; the zone and country rows are used
        // only after it.
        root.findViewById(R.id.consumer_proposition_button).performClick();
        AppHost.run(500);
        root.findViewById(R.id.selectZoneRow).performClick();
        Pager.pick(0, 2000); // Europa
        root.findViewById(R.id.selectCountryRow).performClick();
        Pager.pick(0, 500);
        assertEquals("Francia", ((SelectRow) root.findViewById(R.id.selectCountryRow)).getText());
        // The plan row is optional: it is picked only when visible, so the test passes whether or
        // not the chosen country offers plans.
        if (root.findViewById(R.id.selectPlanRow).getVisibility() == View.VISIBLE) {
            root.findViewById(R.id.selectPlanRow).performClick();
            Pager.pick(0, 500);
        }
        root.findViewById(R.id.submitRoamingButton).performClick();
        AppHost.run(3000);

        Fragment info = Pager.shown(pager);
        assertTrue(String.valueOf(info), info instanceof RoamingInfoFragment);
        assertTrue(AppHost.texts(info.getView()).toString(), AppHost.texts(info.getView()).contains("Francia"));
        assertTrue(AppHost.texts(info.getView()).toString(), AppHost.texts(info.getView()).contains("Operatore FR"));
        // The check above reads the whole screen; this one is limited to servicesContainer, so the
        // operator must appear in the list itself.
        assertTrue(AppHost.texts(info.getView().findViewById(R.id.servicesContainer)).contains("Operatore FR")); // the operators list
        // A null drawable would mean no flag image was set on the view.
        assertNotNull("the flag from the stand-in", ((ImageView) info.getView().findViewById(R.id.flagImage)).getDrawable());

        info.getView().findViewById(R.id.roamingButton).performClick();
        AppHost.run(1000);
        Fragment web = Pager.shown(pager);
        assertTrue(String.valueOf(web), web instanceof RoamingInfoWebFragment);
        // The page is loaded as data with a base URL rather than by URL, so its HTML is read from
        // the last loadDataWithBaseURL call.
        String page = shadowOf((WebView) web.getView().findViewById(R.id.HtmlRoamingView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("Francia, zona UE"));
    }

    /** Another zone chosen after a country: the submit asks for a country of the new zone instead of sending the old one. */
    @Test
    public void anotherZoneAsksForItsCountry() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        View root = Pager.page(pager, 16).getView();
        root.findViewById(R.id.consumer_proposition_button).performClick();
        AppHost.run(500);
        root.findViewById(R.id.selectZoneRow).performClick();
        Pager.pick(0, 2000); // Europa
        root.findViewById(R.id.selectCountryRow).performClick();
        Pager.pick(0, 500);
        if (root.findViewById(R.id.selectPlanRow).getVisibility() == View.VISIBLE) {
            root.findViewById(R.id.selectPlanRow).performClick();
            Pager.pick(0, 500);
        }
        root.findViewById(R.id.selectZoneRow).performClick();
        // Picking position 1 switches the zone while the country row still holds the pick made
        // under the first zone.
        Pager.pick(1, 2000); // America del Nord, no country chosen in it
        root.findViewById(R.id.submitRoamingButton).performClick();
        AppHost.run(3000);

        // The empty-data message shows the old zone's country was not sent with the new zone.
        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(pager.getString(R.string.empty_roaming_data_details)));
    }
}
