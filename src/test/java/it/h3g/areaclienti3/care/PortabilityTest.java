package it.h3g.areaclienti3.care;

import static it.h3g.areaclienti3.care.ContactUsTest.idle;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.contacts.PortabilityDetailFragment;

/** Portability status: the request's numbers and dates, and the credit transfer. */
@RunWith(RobolectricTestRunner.class)
public class PortabilityTest {

    @Test
    public void showsTheRequestAndTheCreditTransfer() {
        CareHost host = Robolectric.buildActivity(CareHost.class).setup().get();
        Bundle result = new Bundle();
        result.putString("requestDate", "01/12/2025");
        result.putString("", "+393331234567");
        result.putString("expectedCompletionDate", "04/12/2025");
        result.putInt("requestStatus", 2);
        result.putBoolean("hasCreditTransferRequest", true);
        result.putString("completionDate", "04/12/2025");
        result.putString("creditTransferStatus", "OK");
        result.putDouble("transferredCredit", 12.5);
        Bundle args = new Bundle();
        args.putBundle("result", result);
        PortabilityDetailFragment screen = new PortabilityDetailFragment();
        screen.setArguments(args);
        host.show(screen);
        idle();

        LinearLayout details = (LinearLayout) screen.getView().findViewById(R.id.llayout_details);
        assertEquals(4, details.getChildCount());
        assertEquals("3331234567", ((TextView) details.getChildAt(1).findViewById(R.id.tv_rightValue)).getText().toString());
        LinearLayout credit = (LinearLayout) screen.getView().findViewById(R.id.llayout_credit);
        assertEquals(3, credit.getChildCount());
        assertEquals("12.5", ((TextView) credit.getChildAt(2).findViewById(R.id.tv_rightValue)).getText().toString());
    }
}
