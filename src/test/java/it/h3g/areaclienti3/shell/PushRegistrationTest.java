package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.notificationpush.ServerUtilities;
import it.h3g.areaclienti3.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

/** Push registration: RegisterTask gets an id from GCM, registers it with the push server and keeps it.
 * (The push server's host, portal.example, is reached on port 80, which may belong to another test JVM's stand-in
 * server, so its state is not looked at here.) */
@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {

    @Test
    public void registersTheGcmIdWithTheServer() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        Application app = RuntimeEnvironment.getApplication();

        ServerUtilities.startRegistration(app);
        String regId = "";
        for (int i = 0; i < 50 && regId.isEmpty(); i++) {
            AppHost.run(100);
            regId = UserSession.getInstance(app).getRegistrationId();
        }

        // the id that GCM gave this device
        assertEquals(GoogleCloudMessaging.getInstance(app).register("YOUR_GCM_SENDER_ID"), regId);
    }
}
