package it.h3g.areaclienti3.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ContactInfo;
import it.h3g.areaclienti3.data.ContactInfoMap;
import it.h3g.areaclienti3.data.StatusInfo;
import it.h3g.areaclienti3.fragments.contactus.ContactUsFragment;
import it.h3g.areaclienti3.fragments.contactus.MailFormFragment;
import it.h3g.areaclienti3.remoteservice.model.messaging.AllowToSendResponse;

/** Ask customer care: FAQ category and answer, "did this help?", then the mail form. */
@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    private CareHost host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(CareHost.class).setup().get();
    }

    static Bundle ok(java.io.Serializable result) {
        Bundle b = new Bundle();
        b.putSerializable("result", result);
        return b;
    }

    static Bundle ok(Bundle result) {
        Bundle b = new Bundle();
        b.putBundle("result", result);
        return b;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ContactInfoMap faq() {
        ContactInfo answer = new ContactInfo();
        answer.setPreviousValue("Non ho ricevuto la fattura");
        answer.setNextValue("E");
        answer.setCode("<p>Controlla la casella email indicata nel profilo.</p>");
        answer.setRequired("n");
        answer.setVisible("n");
        ContactInfoMap map = new ContactInfoMap();
        map.put("Fatture", new ArrayList<>(Arrays.asList(answer)));
        return map;
    }

    private List<String> careActions() {
        List<String> out = new ArrayList<>(host.actions);
        out.removeAll(Arrays.asList("callBannerPiccoloAction"));
        return out;
    }

    @Test
    public void answerThatDidNotHelpOpensTheMailForm() {
        AllowToSendResponse allowed = new AllowToSendResponse();
        allowed.setAllowed(true);
        host.answers.put("getFaqAnswers", p -> ok(faq()));
        host.answers.put("faqHelpAction", p -> {
            Bundle b = new Bundle();
            b.putBoolean("faqHelpAnswer", p.getBoolean("faqHelpAnswer"));
            return b;
        });
        host.answers.put("getAllowToSendMessage", p -> ok(new StatusInfo(allowed)));
        host.answers.put("sendMessageAction", p -> {
            Bundle b = ok(new Bundle());
            b.putSerializable("faqAnswer", p.getSerializable("faqAnswer"));
            return b;
        });

        ContactUsFragment screen = host.show(new ContactUsFragment());
        idle();
        View root = screen.getView();

        root.findViewById(R.id.question).performClick();
        assertEquals("Fatture", host.listItems[0]);
        host.pick(0);
        root.findViewById(R.id.answer).performClick();
        host.pick(0);
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_question).getVisibility());

        // "No": the answer did not help
        root.findViewById(R.id.aknowledged).performClick();
        idle();

        assertEquals(Arrays.asList("getFaqAnswers", "faqHelpAction", "getAllowToSendMessage", "sendMessageAction"), careActions());
        assertEquals("0", host.params.get("faqHelpAction").getString("useful"));
        assertTrue(screen.getChildFragmentManager().findFragmentById(R.id.container_mail_form) instanceof MailFormFragment);
    }
}
