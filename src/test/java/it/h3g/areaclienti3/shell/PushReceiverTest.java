/*
 * Checks that GcmBroadcastReceiver hands a GCM RECEIVE intent to GCMIntentService with its extras
 * copied. The receiver's onReceive is called directly, not through a broadcast. The service it
 * starts is then read from the shadow application's queue of started services.
 */
package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.GcmBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Push: a received GCM message goes, with its fields, to GCMIntentService. */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    @Test
    public void handsMessageToIntentService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        push.putExtra("type", "news");
        push.putExtra("id", "42");

        new GcmBroadcastReceiver().onReceive(app, push);

        // getNextStartedService takes the oldest unread started-service intent; if the receiver
        // started nothing, it is null and the next line fails.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("it.h3g.areaclienti3.GCMIntentService", started.getComponent().getClassName());
        assertEquals("news", started.getStringExtra("type"));
        assertEquals("42", started.getStringExtra("id"));
    }
}
