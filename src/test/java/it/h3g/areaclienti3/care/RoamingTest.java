package it.h3g.areaclienti3.care;

import static it.h3g.areaclienti3.care.ContactUsTest.idle;
import static it.h3g.areaclienti3.care.ContactUsTest.ok;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.data.CountryItem;
import it.h3g.areaclienti3.data.ProductInfo;
import it.h3g.areaclienti3.fragments.roaming.RoamingFragment;
import it.h3g.areaclienti3.fragments.roaming.RoamingInfoFragment;
import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingCountry;
import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingDetails;
import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingOperator;
import it.h3g.areaclienti3.remoteservice.model.roaming.RoamingTariff;

/** Abroad: zone, country and plan, then the tariffs and operators of the country. */
@RunWith(RobolectricTestRunner.class)
public class RoamingTest {

    private ActivityController<CareHost> controller;
    private CareHost host;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(CareHost.class).setup();
        host = controller.get();
        host.answers.put("getRoamingCountriesForZoneAction", p -> {
            ArrayList<CountryItem> countries = new ArrayList<>();
            countries.add(country("1", "Italia", "IT"));
            countries.add(country("2", "Francia", "FR"));
            Bundle r = new Bundle();
            r.putSerializable("roaming_key_countries", countries);
            return ok(r);
        });
    }

    private static CountryItem country(String id, String name, String code) {
        RoamingCountry c = new RoamingCountry();
        c.setCountryId(id);
        c.setLabel(name);
        c.setCountryCode(code);
        return new CountryItem(c);
    }

    private static ProductInfo france() {
        RoamingOperator operator = new RoamingOperator();
        operator.setOperatorName("Orange F");
        operator.setServiceCalls("true");
        operator.setServiceCalls101("true");
        operator.setServiceSms("true");
        operator.setServiceInternet("false");
        RoamingTariff tariff = new RoamingTariff();
        tariff.setCallsInCountry("0,00");
        tariff.setCallsToItaly("0,00");
        tariff.setCallsReceived("0,00");
        tariff.setSms("0,00");
        tariff.setInternet("0,00");
        RoamingDetails details = new RoamingDetails();
        details.setCountryName("Francia");
        details.setCountryCode("+33");
        details.setOperator(operator);
        details.setTariff(tariff);
        details.setOperators(new ArrayList<>(Arrays.asList(operator)));
        return new ProductInfo(details);
    }

    private RoamingFragment chooseFranceOnPrepaid() {
        RoamingFragment screen = host.show(new RoamingFragment());
        idle();
        View root = screen.getView();
        root.findViewById(R.id.selectZoneRow).performClick();
        assertEquals("Europa", host.listItems[0]);
        host.pick(0);
        idle();
        root.findViewById(R.id.selectCountryRow).performClick();
        assertArrayEquals(new String[]{"Francia"}, host.listItems);
        host.pick(0);
        root.findViewById(R.id.selectPlanRow).performClick();
        host.pick(1);
        return screen;
    }

    @Test
    public void showsTheTariffsOfTheChosenCountry() {
        host.answers.put("getRoamingInfoAction", p -> {
            Bundle r = new Bundle();
            r.putSerializable("romaing_key_info_country", france());
            return ok(r);
        });
        chooseFranceOnPrepaid().getView().findViewById(R.id.submitRoamingButton).performClick();
        idle();

        Bundle sent = host.params.get("getRoamingInfoAction");
        assertEquals("2", sent.getString("roaming_key_country_id"));
        assertEquals("prepaid", sent.getString("roaming_key_subscription"));
        assertTrue(host.getCurrentFragment() instanceof RoamingInfoFragment);
        View info = host.getCurrentFragment().getView();
        assertEquals("Francia", ((TextView) info.findViewById(R.id.countryName)).getText().toString());
        assertEquals("+33", ((TextView) info.findViewById(R.id.countryPrefix)).getText().toString());
    }

    @Test
    public void theChosenPlanSurvivesARecreation() {
        chooseFranceOnPrepaid();
        controller.recreate();
        host = controller.get();
        idle();
        RoamingFragment screen = (RoamingFragment) host.getCurrentFragment();
        assertEquals(host.getString(R.string.hint_opera_abroad_plan_prepaid),
                ((SelectRow) screen.getView().findViewById(R.id.selectPlanRow)).getText());
    }
}
