package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.options.GoogleWalletFragment;

/** Wallet page: the button shows the notice first, and its confirmation opens the store. */
@RunWith(RobolectricTestRunner.class)
public class GoogleWalletFragmentTest {

    @Test
    public void noticeThenStore() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        GoogleWalletFragment fragment = new GoogleWalletFragment();
        host.show(fragment);
        fragment.getView().findViewById(R.id.buttonGooglePlay).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.msg_google_wallet),
                host.messages.get(host.messages.size() - 1));

        host.lastPopupListener.onClick(null);
        Intent store = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store", store.getDataString());
    }
}
