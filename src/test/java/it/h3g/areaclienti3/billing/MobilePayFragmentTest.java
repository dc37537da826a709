package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.options.MobilePayFragment;

/** Mobile Pay: the button asks for confirmation, then opens the Mobile Pay page outside the app. */
@RunWith(RobolectricTestRunner.class)
public class MobilePayFragmentTest {

    @Test
    public void confirmedButtonOpensTheMobilePayPage() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        MobilePayFragment fragment = new MobilePayFragment();
        host.show(fragment);
        fragment.getView().findViewById(R.id.redirect_mobile_pay).performClick();
        host.lastPopupListener.onClick(null);
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("http://www.carrier.example/assistenza/res/ext/redirect/redirectmpay.html", opened.getDataString());
    }
}
