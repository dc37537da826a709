/*
 * Opens the profile page and checks the customer's name, tax code and phone model. It then edits
 * the contact email, ticks the privacy box and confirms. Finally it reads the profile back from
 * StandInServer to check that the new address was saved.
 */
package it.h3g.areaclienti3.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** Profile (main screen page 11): the customer, line and phone of the stand-in; a new contact email saved. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void showsTheCustomerAndSavesANewEmail() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        View root = Pager.page(pager, 11).getView();
        assertTrue(AppHost.texts(root).toString(), AppHost.texts(root).containsAll(java.util.Arrays.asList("Mario Rossi", "RSSMRA80A01F205X", "Acme Phone 5")));

        // The edit button is tapped first so that the email field is put in its editing state
        // before the text is set.
        root.findViewById(R.id.emailEdit_btn).performClick();
        ((EditText) root.findViewById(R.id.emailEdit_txt)).setText("mario.rossi@nuova.example");
        ((CheckBox) root.findViewById(R.id.cbPrivacyRequest)).setChecked(true);
        root.findViewById(R.id.emailConfirmIcon_img).performClick();
        AppHost.run(3000);

        JsonObject profile = StandInServer.state().getAsJsonObject("profile");
        // The key is read as personalEmailAdress, the spelling the state uses, so that exact key
        // must be kept on both sides.
        assertEquals(profile.toString(), "mario.rossi@nuova.example", profile.get("personalEmailAdress").getAsString());
    }
}
