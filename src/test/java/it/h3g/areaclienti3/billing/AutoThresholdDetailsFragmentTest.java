package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.ViewGroup;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.autothreshold.AutoThresholdDetailsFragment;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeResponse;

/** Auto-refill detail: one section per auto-refill, each with its amounts and traffic rows. */
@RunWith(RobolectricTestRunner.class)
public class AutoThresholdDetailsFragmentTest {

    @Test
    public void showsEachAutoRefillSection() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        AutoRechargeResponse auto = new Gson().fromJson("{\"response\":{\"title\":\"Autoricarica\",\"autoricaricaDetail\":{"
                + "\"description\":\"La tua autoricarica\",\"autoricarica\":[{\"title\":\"Soglia\","
                + "\"autoricaricaSum\":[{\"label\":\"Importo\",\"value\":\"10 euro\"},{\"label\":\"Soglia\",\"value\":\"5 euro\"}],"
                + "\"traffic\":[{\"label\":\"Ultima ricarica\",\"value\":\"10 euro\"}]}]}}}", AutoRechargeResponse.class);
        AutoThresholdDetailsFragment fragment = new AutoThresholdDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("auto", auto);
        fragment.setArguments(args);
        host.show(fragment);

        ViewGroup sections = (ViewGroup) fragment.getView().findViewById(R.id.autoDetailsContainer);
        ViewGroup section = (ViewGroup) sections.getChildAt(sections.getChildCount() - 1);
        assertEquals(2, ((ViewGroup) section.findViewById(R.id.autoSectionPriceContainer)).getChildCount());
        assertEquals(1, ((ViewGroup) section.findViewById(R.id.autoSectionSumContainer)).getChildCount());
    }
}
