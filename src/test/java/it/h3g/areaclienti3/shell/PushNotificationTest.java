/*
 * Checks that GCMIntentService turns each handled push message into a notification and drops any
 * other type. The push helper puts the type, id, title and description extras on an Intent and
 * runs it through a Robolectric-built IntentService. The test sends four handled types with ids 10
 * to 13 and one unknown type, then reads the shadow NotificationManager.
 */
package it.h3g.areaclienti3.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import it.h3g.areaclienti3.GCMIntentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Push shown: each message type that the app handles becomes a notification that opens MainActivity; others are dropped. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private void push(String type, String id) {
        Intent message = new Intent(RuntimeEnvironment.getApplication(), GCMIntentService.class)
                .putExtra("type", type).putExtra("id", id)
                .putExtra("title", "Novità " + type).putExtra("description", "C'è una comunicazione per te");
        // handleIntent runs the service's work on the test thread, so any notification already
        // exists when push returns.
        Robolectric.buildIntentService(GCMIntentService.class, message).create().handleIntent();
    }

    @Test
    public void handledTypesAreNotified() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        String[] types = {"news", "ticket", "poll", "banner"};
        for (int i = 0; i < types.length; i++) {
            // The ids become "10" to "13"; the check below finds the news message under
            // notification id 10, so the id extra is expected to be the notification id.
            push(types[i], String.valueOf(10 + i));
        }
        push("unknown", "99");

        // The count is four, not five, because the "unknown" message must add no notification.
        assertEquals(4, shadowOf(manager).size());
        Notification news = shadowOf(manager).getNotification(10);
        assertEquals("Novità news", shadowOf(news).getContentTitle().toString());
        // contentIntent is a PendingIntent, and its shadow gives back the Intent it wraps: this
        // must target MainActivity and carry the message fields in a "notification" bundle.
        Intent open = shadowOf(news.contentIntent).getSavedIntent();
        assertEquals("it.h3g.areaclienti3.MainActivity", open.getComponent().getClassName());
        assertEquals("news", open.getBundleExtra("notification").getString("type"));
    }
}
