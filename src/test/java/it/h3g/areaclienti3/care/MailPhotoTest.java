/*
 * Sends a care message with a gallery photo attached and checks what StandInServer received.
 * Before login, the package manager gets a camera feature, a gallery activity that answers
 * ACTION_PICK for images, and the storage write permission. Through the FAQ and the mail form, the
 * gallery button must start ACTION_PICK for a result. A 40 by 30 PNG is returned as that result,
 * and the attachment list must show one entry. The sent message must carry that file, by name and
 * as base64 content.
 */
package it.h3g.areaclienti3.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.contactus.ContactUsFragment;
import it.h3g.areaclienti3.fragments.contactus.MailFormFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** The mail form of contact us (main screen page 4) with a photo picked from the gallery: the message reaches the stand-in with it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MailPhotoTest {

    @Test
    public void aPickedPhotoIsSentWithTheMessage() throws Exception {
        // the device: a camera, a gallery app, storage allowed
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        ComponentName gallery = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        shadowOf(pm).addActivityIfNotPresent(gallery);
        IntentFilter pick = new IntentFilter(Intent.ACTION_PICK);
        pick.addDataType("image/*");
        pick.addCategory(Intent.CATEGORY_DEFAULT);
        // The filter needs the default category as well as the action and image type, because
        // implicit intents resolve only to activities whose filter has CATEGORY_DEFAULT.
        shadowOf(pm).addIntentFilterForActivity(gallery, pick);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        PagerActivity pager = Pager.loggedInAfterSplash();
        ContactUsFragment care = (ContactUsFragment) Pager.page(pager, 4);
        care.getView().findViewById(R.id.question).performClick();
        Pager.pick(0, 500); // Fatture: its answer asks for a photo of the invoice
        care.getView().findViewById(R.id.answer).performClick();
        Pager.pick(0, 1000);
        care.getView().findViewById(R.id.aknowledged).performClick();
        AppHost.run(4000);
        MailFormFragment form = (MailFormFragment) care.getChildFragmentManager().findFragmentById(R.id.container_mail_form);

        form.getView().findViewById(R.id.attachmentContainer).performClick();
        AppHost.run(500);
        Pager.tapInDialog(R.id.button2, 500); // the gallery
        // The started intent is kept so that the result below is delivered for that same request.
        Intent started = shadowOf(pager).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, started.getAction());

        File image = new File(pager.getCacheDir(), "fattura.png");
        // The NATIVE graphics mode on the class makes Bitmap create, compress and decode real
        // pixels, so the width read back at the end is the one written here.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Quality 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(pager).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // The result is delivered first, then the activity is paused and resumed, the order the
        // app sees when it comes back from a picker.
        Instrumentation instrumentation = ((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        instrumentation.callActivityOnPause(pager);
        instrumentation.callActivityOnResume(pager);
        AppHost.run(1000);
        ListView cards = (ListView) form.getView().findViewById(R.id.attachmentList);
        // The count is read from the adapter, not from child views, so it does not depend on the
        // list having been laid out.
        assertEquals(1, cards.getAdapter().getCount());

        ((EditText) form.getView().findViewById(R.id.et_body_field)).setText("Buongiorno, allego la foto della fattura che non risulta pagata.");
        BaseActivity.popupOpen = false;
        form.getView().findViewById(R.id.btn_send).performClick();
        AppHost.run(4000);

        JsonArray messages = StandInServer.state().getAsJsonArray("messages");
        JsonObject sent = messages.get(messages.size() - 1).getAsJsonObject();
        assertEquals("Fatture | Non ho ricevuto la fattura", sent.get("subject").getAsString());
        JsonArray attachments = sent.getAsJsonArray("attachments");
        assertEquals(1, attachments.size());
        assertEquals("fattura.png", attachments.get(0).getAsJsonObject().get("fileName").getAsString());
        byte[] content = Base64.decode(attachments.get(0).getAsJsonObject().get("content").getAsString(), Base64.DEFAULT);
        // Checking the width proves the content is the image itself, not just a file with the
        // right name: 40 is the width set when the bitmap was made, 30 its height.
        assertEquals(40, BitmapFactory.decodeByteArray(content, 0, content.length).getWidth());
    }
}
