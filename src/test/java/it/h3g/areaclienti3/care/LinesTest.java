/*
 * Covers the screen of linked lines, opened from the profile row and from a link. The first test
 * starts with one linked number and adds a second with that line's own login and password. It
 * checks StandInServer's lines and the rows on screen, then removes the second row and checks both
 * again. The second test tries to add the number already logged in and expects the refusal text,
 * with the list left at one row.
 */
package it.h3g.areaclienti3.care;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.contacts.AddMsisdnFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;
import stubs.server.StandInServer;

/** The customer's other lines (profile, main screen page 11, row "Linee associate"): a line linked, then unlinked. */
@RunWith(RobolectricTestRunner.class)
public class LinesTest {

    @Test
    public void linksAndUnlinksALine() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        Pager.tap(Pager.page(pager, 11).getView(), "Linee associate", 3000);
        Fragment lines = Pager.shown(pager);
        assertTrue(String.valueOf(lines), lines instanceof AddMsisdnFragment);
        View root = lines.getView();
        ViewGroup rows = (ViewGroup) root.findViewById(R.id.msisdnContainer);
        assertEquals(AppHost.texts(rows).toString(), 1, rows.getChildCount());
        assertTrue(AppHost.texts(rows).toString(), AppHost.texts(rows).contains("3339876543"));

        // the number of another login, with that line's own password
        ((EditText) root.findViewById(R.id.usernameInput_Text)).setText("3335550001");
        ((EditText) root.findViewById(R.id.passwordInput_Text)).setText("Linea456");
        root.findViewById(R.id.addMsisdn_Button).performClick();
        AppHost.run(3000);
        // The state holds the number with the 39 prefix while the rows show it without, so each
        // side is checked in its own form.
        assertTrue(StandInServer.state().get("lines").toString(), StandInServer.state().get("lines").toString().contains("393335550001"));
        // The exact list also fixes the order: the new line is appended after the existing one.
        assertEquals(java.util.Arrays.asList("3339876543", "3335550001"), AppHost.texts(rows));
        Pager.tapDialog("OK", 500);

        // Row 1 is the line just added; its remove icon opens a confirm dialog, which is answered
        // with Sì.
        rows.getChildAt(1).findViewById(R.id.removeIcon_Image).performClick();
        AppHost.run(500);
        Pager.tapDialog("Sì", 3000);
        // The prefixed number must be gone from the server state, so the unlink is checked there
        // and not only on screen.
        assertFalse(StandInServer.state().get("lines").toString(), StandInServer.state().get("lines").toString().contains("393335550001"));
        assertEquals(java.util.Arrays.asList("3339876543"), AppHost.texts(rows));
    }

    @Test
    public void refusesTheLineLoggedIn() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        // Pager.link opens the same screen straight from the associausim link and returns the
        // fragment it shows.
        View root = Pager.link(pager, "h3g://associausim").getView();
        ((EditText) root.findViewById(R.id.usernameInput_Text)).setText("3331234567");
        ((EditText) root.findViewById(R.id.passwordInput_Text)).setText("Prova123");
        root.findViewById(R.id.addMsisdn_Button).performClick();
        AppHost.run(3000);
        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains("Non puoi associare il numero con cui hai effettuato l'accesso."));
        // Still one row means the refused number was not added to the list.
        assertEquals(1, ((ViewGroup) root.findViewById(R.id.msisdnContainer)).getChildCount());
    }
}
