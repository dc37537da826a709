package it.h3g.areaclienti3.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.detail.MosaicoFragment;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.widget.credit.CreditResponse;
import it.h3g.areaclienti3.widget.dashboard.CustomerProfileResponse;
import it.h3g.areaclienti3.widget.elements.c.FallbackView;
import it.h3g.areaclienti3.widget.elements.topup.TopUpView;

/**
 * The home dashboard: the profile lays out one slot per known widget and asks for each card as
 * "<method>#<instance>"; a card's answer replaces its slot.
 */
@RunWith(RobolectricTestRunner.class)
public class MosaicoDashboardTest {

    @Test
    public void profileLaysOutSlotsAndEachAnswerReplacesItsSlot() {
        DashboardHost host = Robolectric.buildActivity(DashboardHost.class).setup().get();
        MosaicoFragment fragment = new MosaicoFragment();
        host.getSupportFragmentManager().beginTransaction().add(DashboardHost.FRAME, fragment).commitNow();

        Bundle profile = new Bundle();
        profile.putString("action", "getMosaicoProfile");
        profile.putSerializable("result", new Gson().fromJson("{\"success\":true,\"response\":{\"profile\":\"consumer\","
                + "\"widgets\":[{\"key\":\"w12_creditoricarica\",\"title\":\"Credito\",\"widgetInstanceId\":\"7\"},"
                + "{\"key\":\"w99_sconosciuto\",\"title\":\"Altro\",\"widgetInstanceId\":\"8\"}]}}", CustomerProfileResponse.class));
        fragment.handlerFragment(profile);

        ViewGroup container = (ViewGroup) fragment.getView().findViewById(R.id.mosaico_fragment_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof FallbackView);
        int call = host.actions.indexOf("getMosaicoCredito#7");
        assertTrue(call >= 0);
        assertEquals("7", host.params.get(call).getString("instanceId"));

        Bundle credit = new Bundle();
        credit.putString("action", "getMosaicoCredito#7");
        credit.putSerializable("result", new Gson().fromJson("{\"success\":true,\"response\":{\"title\":\"Credito\","
                + "\"text\":\"5,00\",\"textcolor\":\"#000000\"}}", CreditResponse.class));
        fragment.handlerFragment(credit);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof TopUpView);
    }

    @Test
    public void ratingPromptShowsOnceTheCounterReachesTheFirstTrigger() {
        DashboardHost host = Robolectric.buildActivity(DashboardHost.class).setup().get();
        UserSession session = UserSession.getInstance(host);
        session.setRatingChoice(0);
        session.setRatingShown(false);
        session.setRatingCounter(3);
        MosaicoFragment fragment = new MosaicoFragment();
        host.getSupportFragmentManager().beginTransaction().add(DashboardHost.FRAME, fragment).commitNow();

        Bundle profile = new Bundle();
        profile.putString("action", "getMosaicoProfile");
        profile.putSerializable("result", new Gson().fromJson("{\"success\":true,\"response\":{\"widgets\":[],"
                + "\"popupRating\":{\"active\":true,\"firstShowTrigger\":3,\"nextShowTrigger\":10}}}",
                CustomerProfileResponse.class));
        fragment.handlerFragment(profile);

        assertTrue(host.dialogs.contains("rating"));
        assertTrue(session.isRatingShown());
        assertEquals(0, session.getRatingCounter());
    }
}
