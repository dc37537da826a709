/*
 * Tests the message list opened from the care page, through the shared openFirstMessage path. That
 * path taps the messages button, checks that the first row reads Benvenuto, and taps it to reach
 * the detail screen. One test checks the detail text and that StandInServer marked the first
 * message read. Tapping its only attachment must start ACTION_VIEW on a saved, non-empty
 * condizioni.png. The other test taps reply, puts new text before the prefilled body, sends, and
 * checks the last message keeps the original subject.
 */
package it.h3g.areaclienti3.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import java.io.File;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.contactus.MailFormFragment;
import it.h3g.areaclienti3.fragments.contactus.MessageDetailFragment;
import it.h3g.areaclienti3.fragments.contactus.MyMessagesFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** My messages (from the contact page, main screen page 4): the stand-in's messages, one opened with its attachment, and a reply. */
@RunWith(RobolectricTestRunner.class)
public class MyMessagesTest {

    /** Opens the contact page's message list, then the first message, as a tap does. */
    private static MessageDetailFragment openFirstMessage(PagerActivity pager) throws Exception {
        // The page is fetched from the pager on each call, so the helper works in any test that
        // has logged in first.
        Pager.page(pager, 4).getView().findViewById(R.id.btn_open_messages).performClick();
        AppHost.run(3000);
        Fragment list = Pager.shown(pager);
        assertTrue(String.valueOf(list), list instanceof MyMessagesFragment);
        ListView rows = (ListView) list.getView().findViewById(R.id.messageList);
        // The row is built through the adapter instead of being read from the ListView's children,
        // which may not exist before a layout pass.
        View first = rows.getAdapter().getView(0, null, rows);
        assertTrue(AppHost.texts(first).toString(), AppHost.texts(first).contains("Benvenuto"));
        first.performClick();
        AppHost.run(3000);
        Fragment detail = Pager.shown(pager);
        assertTrue(String.valueOf(detail), detail instanceof MessageDetailFragment);
        return (MessageDetailFragment) detail;
    }

    @Test
    public void aMessageOpensWithItsTextAndAttachment() throws Exception {
        PagerActivity pager = Pager.loggedInAfterSplash();
        MessageDetailFragment detail = openFirstMessage(pager);

        assertTrue(AppHost.texts(detail.getView()).toString(), AppHost.texts(detail.getView()).contains("Benvenuto nell'area clienti."));
        // The read flag is compared as a string because Gson's getAsString turns a JSON boolean
        // true into "true".
        assertEquals("true", StandInServer.state().getAsJsonArray("messages").get(0).getAsJsonObject().get("read").getAsString());
        ListView attachments = (ListView) detail.getView().findViewById(R.id.mailform_list);
        assertEquals(1, attachments.getAdapter().getCount());
        // The attachment row is built by the adapter and clicked directly, as with the message
        // row.
        attachments.getAdapter().getView(0, null, attachments).performClick();
        AppHost.run(3000);

        // the picture is saved and shown
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so a second call would return the
        // next started intent, or null.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertTrue(view.getDataString(), view.getDataString().endsWith("/condizioni.png"));
        // The data path is checked on disk: a length above zero shows the file was written, not
        // just named.
        assertTrue(new File(view.getData().getPath()).length() > 0);
    }

    @Test
    public void aReplyGoesOutOnTheThread() throws Exception {
        PagerActivity pager = Pager.loggedInAfterSplash();
        openFirstMessage(pager).getView().findViewById(R.id.message_detail_reply_button).performClick();
        AppHost.run(3000);
        Fragment form = Pager.shown(pager);
        assertTrue(String.valueOf(form), form instanceof MailFormFragment);

        EditText body = (EditText) form.getView().findViewById(R.id.et_body_field);
        // The new text goes before whatever the reply form prefilled, so the body must start with
        // it while the prefilled part is kept after it.
        body.setText("Grazie, ho letto le condizioni generali di contratto. " + body.getText());
        form.getView().findViewById(R.id.btn_send).performClick();
        AppHost.run(4000);

        JsonArray messages = StandInServer.state().getAsJsonArray("messages");
        JsonObject sent = messages.get(messages.size() - 1).getAsJsonObject();
        // Only containment is checked, so any prefix the reply adds to the original subject still
        // passes.
        assertTrue(sent.get("subject").getAsString().contains("Benvenuto"));
        assertTrue(sent.get("body").getAsString().startsWith("Grazie, ho letto"));
    }
}
