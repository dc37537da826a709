package it.h3g.areaclienti3.care;

import static it.h3g.areaclienti3.care.ContactUsTest.idle;
import static it.h3g.areaclienti3.care.ContactUsTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ItemDetails;
import it.h3g.areaclienti3.fragments.contactus.MailFormFragment;
import it.h3g.areaclienti3.fragments.contactus.MessageDetailFragment;

/** A message's detail: subject, text and attachments; reply opens the mail form on the thread; an attachment is downloaded. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailTest {

    private CareHost host;
    private MessageDetailFragment screen;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(CareHost.class).setup().get();
        ItemDetails photo = new ItemDetails();
        photo.setTitle("1");
        photo.setDescription("scontrino.jpg");
        Bundle params = new Bundle();
        params.putString("subject", "Fattura%20di%20novembre");
        params.putString("body", "Gentile cliente,\nla fattura è disponibile.");
        params.putString("flow", "E");
        params.putString("dateSent", "lun 01/12/2025 10.00");
        params.putSerializable("attachments", new ArrayList<>(Arrays.asList(photo)));
        Bundle args = new Bundle();
        args.putString("id", "m1");
        args.putString("socialClientId", "SC1");
        args.putBundle("params", params);
        screen = new MessageDetailFragment();
        screen.setArguments(args);
        host.show(screen);
        idle();
    }

    @Test
    public void replyOpensTheMailFormOnTheThread() {
        assertEquals(": Fattura di novembre", ((TextView) screen.getView().findViewById(R.id.message_detail_subject)).getText().toString());
        host.answers.put("sendMessageAction", p -> {
            Bundle b = ok(new Bundle());
            b.putBundle("mParams", p.getBundle("mParams"));
            return b;
        });
        screen.getView().findViewById(R.id.message_detail_reply_button).performClick();
        idle();

        assertTrue(host.getCurrentFragment() instanceof MailFormFragment);
        Bundle replyArgs = host.getCurrentFragment().getArguments();
        assertTrue(replyArgs.getBoolean("reply"));
        assertEquals("m1", replyArgs.getBundle("result").getString("id"));
    }

    @Test
    public void anAttachmentIsDownloaded() {
        ListView attachments = (ListView) screen.getView().findViewById(R.id.mailform_list);
        assertEquals(1, attachments.getAdapter().getCount());
        attachments.getAdapter().getView(0, null, attachments).performClick();

        Bundle asked = host.params.get("getMessageAttachment");
        assertEquals("m1", asked.getString("messageId"));
        assertEquals("1", asked.getString("attachmentId"));
    }
}
