/*
 * Walks the care page from a FAQ answer to a sent mail. The first category and its first answer
 * are picked, the answer is marked as not helpful, and the embedded mail form is filled and sent.
 * StandInServer's state is read twice. The first read looks for a report whose path ends in
 * /services/faq. The second reads the last message, whose subject joins category and answer with "
 * | " and whose body is the typed text.
 */
package it.h3g.areaclienti3.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.fragments.contactus.ContactUsFragment;
import it.h3g.areaclienti3.fragments.contactus.MailFormFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** Ask customer care (main screen page 4): FAQ category and answer from the bundled table, "did this help?" no, then the mail form sends to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void anAnswerThatDidNotHelpLeadsToAMessageSent() throws Exception {
        PagerActivity pager = Pager.loggedInAfterSplash();
        ContactUsFragment care = (ContactUsFragment) Pager.page(pager, 4);
        View root = care.getView();

        root.findViewById(R.id.question).performClick();
        Pager.pick(0, 500);
        assertEquals("Fatture", ((SelectRow) root.findViewById(R.id.question)).getText());
        root.findViewById(R.id.answer).performClick();
        Pager.pick(0, 1000);
        // Only visibility is checked here; the picked answer itself is checked later, through the
        // subject of the sent message.
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_question).getVisibility());

        root.findViewById(R.id.aknowledged).performClick(); // no, it did not help
        AppHost.run(4000);

        JsonArray reports = StandInServer.state().getAsJsonArray("reports");
        // The last report is taken, because earlier steps in the same session may have added
        // reports before the FAQ one.
        assertTrue(reports.toString(), reports.get(reports.size() - 1).getAsJsonObject().get("path").getAsString().endsWith("/services/faq"));
        // The mail form is a child fragment of the care page, so it is found through the child
        // fragment manager by its container id, not through the pager.
        MailFormFragment form = (MailFormFragment) care.getChildFragmentManager().findFragmentById(R.id.container_mail_form);
        ((EditText) form.getView().findViewById(R.id.et_body_field)).setText("Buongiorno, non ho ricevuto la fattura di novembre sulla mia email.");
        BaseActivity.popupOpen = false;
        form.getView().findViewById(R.id.btn_send).performClick();
        AppHost.run(4000);

        JsonArray messages = StandInServer.state().getAsJsonArray("messages");
        JsonObject sent = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals("Fatture | Non ho ricevuto la fattura", sent.get("subject").getAsString());
        assertEquals("Buongiorno, non ho ricevuto la fattura di novembre sulla mia email.", sent.get("body").getAsString());
        // On failure the message lists every text of the pager, while the check itself runs on the
        // dialog texts only.
        assertTrue(AppHost.texts(pager).toString(), Pager.dialogTexts().contains(pager.getString(R.string.message_sent_ok)));
    }
}
