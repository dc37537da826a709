package it.h3g.areaclienti3.pager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.ExitFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import it.h3g.areaclienti3.remoteservice.IService;
import it.h3g.areaclienti3.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Logout from the side menu: the exit row sends logoutAction to the bound service, the session ends, then the exit
 * screen (the last page) shows and the main screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class PagerLogoutTest {

    @Test
    public void exitRowLogsOut() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        UserSession session = UserSession.getInstance(pager);
        assertTrue(session.isLogged());
        // the commands the screen sends to the bound service, passed on to it
        Field bound = BaseActivity.class.getDeclaredField("service");
        bound.setAccessible(true);
        IService service = (IService) bound.get(pager);
        List<String> sent = new ArrayList<>();
        pager.setService((IService) Proxy.newProxyInstance(IService.class.getClassLoader(), new Class<?>[] {IService.class}, (p, m, a) -> {
            if (m.getName().equals("sendCommand")) {
                sent.add((String) a[0]);
            }
            return m.invoke(service, a);
        }));

        Fragment shown = Pager.page(pager, 22);

        assertTrue(sent.toString(), sent.contains("logoutAction"));
        assertTrue(String.valueOf(shown), shown instanceof ExitFragment);
        assertTrue(AppHost.texts(shown.getView()).toString(), AppHost.texts(shown.getView()).contains(pager.getString(R.string.label_logout)));
        assertTrue(session.isManualLogout());
        assertFalse(session.isLogged());
        assertEquals("", session.getMsisdn());
        assertTrue(pager.isFinishing());
    }
}
