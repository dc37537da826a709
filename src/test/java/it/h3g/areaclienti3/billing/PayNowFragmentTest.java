package it.h3g.areaclienti3.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.PaymentInfo;
import it.h3g.areaclienti3.data.ServiceBase;
import it.h3g.areaclienti3.data.ServiceInfo;
import it.h3g.areaclienti3.data.ServiceSection;
import it.h3g.areaclienti3.data.ServiceSectionList;
import it.h3g.areaclienti3.fragments.billing.PayNowFragment;
import it.h3g.areaclienti3.remoteservice.account.AccountDetailsResponse;
import it.h3g.areaclienti3.remoteservice.account.PaymentScheduleItem;
import it.h3g.areaclienti3.remoteservice.bnl.BnlServiceAction;
import it.h3g.areaclienti3.util.UserSession;
import stubs.server.StandInServer;

/** Pay by card: the form's checks each show their message; the stand-in gateway declines the payment and the error shows. */
@RunWith(RobolectricTestRunner.class)
public class PayNowFragmentTest {

    private BillingHost host;
    private PayNowFragment fragment;

    @Before
    public void open() {
        UserSession.getInstance(RuntimeEnvironment.getApplication()).setCustomerCode("12345");
        host = Robolectric.buildActivity(BillingHost.class).setup().get();
        host.accounts = oneOpenInvoice();
        fragment = new PayNowFragment();
        Bundle args = new Bundle();
        args.putInt("selectedAccount", 0);
        args.putInt("selectedInvoice", 0);
        fragment.setArguments(args);
        host.show(fragment);
    }

    @Test
    public void cardChecksShowTheirMessages() {
        pay();
        assertEquals(text(R.string.error_all_fields_mandatory), last());

        fill("4111111111111112");
        pay();
        assertEquals(text(R.string.pp_error_card_number), last());

        fill("36000000000008"); // passes Luhn, but 36 is a prefix that is not accepted
        pay();
        assertEquals(text(R.string.pp_not_accepted_card_message), last());

        assertFalse(host.actions.contains("payByBnlService"));
    }

    @Test
    public void declinedPaymentShowsTheError() {
        fill("4111111111111111");
        pay();
        int pay = host.actions.lastIndexOf("payByBnlService");
        assertTrue(host.messages.toString(), pay >= 0);
        Bundle sent = host.actionParams.get(pay);
        assertEquals("4111111111111111", sent.getString(text(R.string.ws_bnl_pan)));
        assertEquals("000012345000000000678", sent.getString(text(R.string.ws_bnl_shopid)));

        // the payment gateway of the stand-in server declines every payment
        StandInServer.start();
        Bundle answer = new BnlServiceAction(RuntimeEnvironment.getApplication(), sent).purchase();
        assertEquals("true", answer.getString(text(R.string.ws_bnl_error)));
        answer.putString("action", "payByBnlService");
        fragment.handlerFragment(answer);
        assertEquals(text(R.string.GENERIC), last());
        assertFalse(host.actions.contains("setInvoicePaymentData"));
    }

    private void fill(String card) {
        field(R.id.nameTxt).setText("Mario Rossi");
        field(R.id.cardNumberTxt).setText(card);
        field(R.id.cvvTxt).setText("123");
        field(R.id.emailUser).setText("mario.rossi@example.it");
        fragment.getView().findViewById(R.id.expiryMonthChoice).performClick();
        host.lastList.onItemClick(null, null, 11, 0);
        fragment.getView().findViewById(R.id.expiryYearChoice).performClick();
        host.lastList.onItemClick(null, null, 1, 0);
    }

    private void pay() {
        fragment.getView().findViewById(R.id.confirmButton).performClick();
    }

    private EditText field(int id) {
        return (EditText) fragment.getView().findViewById(id);
    }

    private String last() {
        return host.messages.get(host.messages.size() - 1);
    }

    private String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    static ServiceSectionList oneOpenInvoice() {
        AccountDetailsResponse details = new AccountDetailsResponse();
        details.setAccountNumber("1.234567");
        details.setInvoiceAddress("mario.rossi@example.it");
        PaymentScheduleItem item = new PaymentScheduleItem();
        item.setInvoiceNo("678");
        item.setAmount(42.5);
        item.setDebitDate(new Date());
        item.setScheduleStatus("MO-OP");
        item.setPaymentStatus("DA PAGARE");
        ServiceSection section = new ServiceSection(new ServiceInfo(details));
        ArrayList<ServiceBase> invoices = new ArrayList<>();
        invoices.add(new PaymentInfo(item));
        section.setOptions(invoices);
        section.updateFlags();
        ServiceSectionList list = new ServiceSectionList();
        list.add(section);
        return list;
    }
}
