package it.h3g.areaclienti3.care;

import static it.h3g.areaclienti3.care.ContactUsTest.idle;
import static it.h3g.areaclienti3.care.ContactUsTest.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.a.FlowResult;
import it.h3g.areaclienti3.a.FlowStore;
import it.h3g.areaclienti3.data.ContactUsEntry;
import it.h3g.areaclienti3.fragments.contactus.MailFormFragment;

/** The mail form: a message goes out after the AMC type look-up; at most five photos; a too short text is not sent. */
@RunWith(RobolectricTestRunner.class)
public class MailFormTest {

    private CareHost host;
    private MailFormFragment form;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(CareHost.class).setup().get();
        form = new MailFormFragment();
        form.setSubject("Fatture | Non ho ricevuto la fattura");
        form.setAmcFlow(true);
        form = host.show(form);
        idle();
    }

    private void write(String text) {
        ((EditText) form.getView().findViewById(R.id.et_body_field)).setText(text);
    }

    @Test
    public void sendsTheMessageOnceTheAmcTypeAllowsIt() {
        host.answers.put("getAmcTypeAction", p -> {
            Bundle b = new Bundle(p);
            b.putSerializable("item", new ContactUsEntry("INFORMATION", "ALLOW_TO_AMC"));
            return b;
        });
        host.answers.put("sendMessageAction", p -> ok(new Bundle()));
        write("Buongiorno, non ho ricevuto la fattura di novembre sulla mia email.");

        form.getView().findViewById(R.id.btn_send).performClick();
        idle();

        assertTrue(host.actions.indexOf("getAmcTypeAction") < host.actions.indexOf("sendMessageAction"));
        Bundle sent = host.params.get("sendMessageAction");
        assertEquals("Fatture | Non ho ricevuto la fattura", sent.getString("subject"));
        assertEquals(true, sent.getBoolean("amcFlow"));
    }

    @Test
    public void aTextShorterThanThirtyCharactersIsNotSent() {
        write("Fattura mancante");
        form.getView().findViewById(R.id.btn_send).performClick();
        idle();
        assertFalse(host.actions.contains("getAmcTypeAction"));
        assertFalse(host.actions.contains("sendMessageAction"));
    }

    @Test
    public void keepsAtMostFivePhotos() {
        form.setCameraEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        for (int i = 1; i <= 6; i++) {
            Uri photo = Uri.parse("file:///sdcard/Pictures/foto" + i + ".png");
            shadowOf(host.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));
            FlowResult picked = new FlowResult();
            picked.setCode(FlowStore.SECOND_CODE);
            picked.setResult(Activity.RESULT_OK);
            picked.setIntent(new Intent().setData(photo));
            FlowStore.setCurrent(picked);
            form.onResume();
        }
        assertEquals(5, form.getAttachments().size());
    }
}
