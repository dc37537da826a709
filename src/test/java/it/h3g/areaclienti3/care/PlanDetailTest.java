package it.h3g.areaclienti3.care;

import static it.h3g.areaclienti3.care.ContactUsTest.idle;
import static it.h3g.areaclienti3.care.ContactUsTest.ok;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import java.util.ArrayList;

import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.BillData;
import it.h3g.areaclienti3.data.BillLine;
import it.h3g.areaclienti3.fragments.contacts.PlanDetailFragment;
import it.h3g.areaclienti3.host.AppHost;
import stubs.server.StandInServer;

/** Tariff plan detail, with the app's configuration loaded at the splash from the stand-in server: the plan's options and the link to the tariff page. */
@RunWith(RobolectricTestRunner.class)
public class PlanDetailTest {

    @Test
    @Ignore("ServiceOption.getChangePlanByKey throws until a cambio-piano table is loaded, and the app bundles none: the shell's R.array.transcoding and assets (gzip/cambio-pianogz) must hold one")
    public void showsPlanOptionsAndTariffLink() throws Exception {
        StandInServer.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        AppHost app = new AppHost().bindServices();
        app.start(app.intentFor("SplashScreenActivity"), 4000, 0);

        CareHost host = Robolectric.buildActivity(CareHost.class).setup().get();
        BillData plan = new BillData();
        plan.setLines(new ArrayList<BillLine>());
        host.answers.put("planDetailMyBusinessAction", p -> ok(plan));
        PlanDetailFragment screen = host.show(new PlanDetailFragment());
        idle();

        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.fullPlan_Container).getVisibility());
        assertEquals(View.VISIBLE, screen.getView().findViewById(R.id.tariffLinkButton).getVisibility());
    }
}
