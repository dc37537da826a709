package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ServiceBase;
import it.h3g.areaclienti3.data.ServiceDetails;
import it.h3g.areaclienti3.data.ServiceInfo;
import it.h3g.areaclienti3.data.ServiceSection;
import it.h3g.areaclienti3.data.ServiceSectionList;
import it.h3g.areaclienti3.fragments.billing.InvoicesFragment;
import it.h3g.areaclienti3.remoteservice.account.AccountDetailsResponse;
import it.h3g.areaclienti3.remoteservice.account.InvoiceItem;

/** Invoices list: a row per invoice; its PDF is asked for only once the storage permission is granted. */
@RunWith(RobolectricTestRunner.class)
public class InvoicesFragmentTest {

    @Test
    public void pdfDownloadNeedsTheStoragePermission() {
        BillingHost host = Robolectric.buildActivity(BillingHost.class).setup().get();
        host.accounts = oneInvoice();
        InvoicesFragment fragment = new InvoicesFragment();
        host.show(fragment);

        fragment.getView().findViewById(R.id.btn_download_invoice).performClick();
        assertFalse(host.actions.contains("downloadPdfAction"));

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fragment.getView().findViewById(R.id.btn_download_invoice).performClick();
        assertEquals("downloadPdfAction", host.actions.get(host.actions.size() - 1));
        Bundle sent = host.actionParams.get(host.actionParams.size() - 1);
        assertEquals("9001", sent.getString("pbaInvoiceNumber"));
        assertNotNull(sent.getString("svIndex"));
    }

    static ServiceSectionList oneInvoice() {
        AccountDetailsResponse details = new AccountDetailsResponse();
        details.setAccountNumber("1.234567");
        InvoiceItem item = new InvoiceItem();
        item.setPbaInvoiceNumber(9001L);
        item.setSvInvoiceId(77L);
        item.setPaymentDueDate(new Date());
        item.setInvoiceAmount(30.0);
        item.setInvoiceOpenAmount(30.0);
        item.setPaidStatus("N");
        ServiceSection section = new ServiceSection(new ServiceInfo(details));
        ArrayList<ServiceBase> invoices = new ArrayList<>();
        invoices.add(new ServiceDetails(item));
        section.setOptions(invoices);
        ServiceSectionList list = new ServiceSectionList();
        list.add(section);
        return list;
    }
}
