package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.sellingdetail.ValoreFragment;

/** The value section (page 20): opened on its partnership tab, it asks for the products. */
@RunWith(RobolectricTestRunner.class)
public class ValoreFragmentTest {

    @Test
    public void opensOnTheRequestedTabAndAsksForTheProducts() {
        DashboardHost host = Robolectric.buildActivity(DashboardHost.class).setup().get();
        ValoreFragment fragment = new ValoreFragment();
        fragment.getArguments().putString("value_section", "partnership");

        host.getSupportFragmentManager().beginTransaction().add(DashboardHost.FRAME, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pager = (ViewPager) fragment.getView().findViewById(R.id.pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
        assertTrue(host.actions.contains("getProductsAction"));
    }
}
