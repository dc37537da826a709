/*
 * Drives the logged-in pager to page 12 and taps the link in the first status row, then checks
 * that the screen shown is an InvoicesFragment listing invoice 9001. It then taps the download
 * button in the first invoice row. It checks the dialog text, built from the pdf_file format and
 * the saved path, and that the file on external storage starts with the PDF signature.
 */
package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.h3g.areaclienti3.PagerActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.billing.InvoicesFragment;
import it.h3g.areaclienti3.host.AppHost;
import it.h3g.areaclienti3.host.Pager;

/** Invoices: the status row's link lists the account's invoices; the first row's PDF is downloaded and saved. */
@RunWith(RobolectricTestRunner.class)
public class InvoicesFragmentTest {

    @Test
    public void listsTheInvoicesAndSavesThePdf() throws Exception {
        PagerActivity pager = Pager.loggedIn();
        // Permissions are allowed before any tap, because the download below writes into the
        // external storage directory.
        Pager.host.allowPermissions();
        Fragment home = Pager.page(pager, 12);
        ViewGroup rows = (ViewGroup) home.getView().findViewById(R.id.pp_home_state_container);
        rows.getChildAt(0).findViewById(R.id.container_link).performClick();
        AppHost.run(2000);

        Fragment invoices = Pager.shown(pager);
        assertTrue(String.valueOf(invoices), invoices instanceof InvoicesFragment);
        String shown = String.join("|", AppHost.texts(invoices.getView()));
        assertTrue(shown, shown.contains("9001"));

        invoices.getView().findViewById(R.id.row_first_invoice_container).findViewById(R.id.btn_download_invoice).performClick();
        AppHost.run(3000);
        File pdf = new File(Environment.getExternalStorageDirectory(), "9001.pdf");
        // The expected text is pdf_file formatted with the full path, so renaming the file or
        // moving its folder breaks this assert as well as the next one.
        assertTrue(Pager.dialogTexts().toString(), Pager.dialogTexts().contains(String.format(pager.getString(R.string.pdf_file), pdf.getPath())));
        // ISO-8859-1 maps each byte to exactly one char, so the first four bytes become the four
        // characters compared.
        assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").substring(0, 4));
    }
}
