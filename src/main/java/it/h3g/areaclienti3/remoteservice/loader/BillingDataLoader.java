package it.h3g.areaclienti3.remoteservice.loader;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.data.ItemList;
import it.h3g.areaclienti3.data.ServiceBase;
import it.h3g.areaclienti3.data.ServiceDetails;
import it.h3g.areaclienti3.data.ServiceInfo;
import it.h3g.areaclienti3.data.ServiceSection;
import it.h3g.areaclienti3.data.ServiceSectionList;
import it.h3g.areaclienti3.remoteservice.action.BillingAccountAction;

import java.util.ArrayList;

/**
 * Loads all the billing data of the customer: the billing accounts, each with its latest invoices,
 * as a ServiceSectionList under "accountContainers" of "result". The "section" asked for is passed
 * back; an error of the account list is passed back as it is. Each invoice gets the flags the billing
 * screens read: level 0 paid, 1 open, 2 overdue (delinquent); dirty while open; visible while open and
 * payable from the app. An account with an open invoice is active (it has something to normalize).
 */
public class BillingDataLoader {

	public Bundle loadAccountData(Bundle params, Context context) {
		BillingAccountAction billing = new BillingAccountAction(context);
		Bundle accounts = billing.getAccountList(params);
		if (accounts == null || accounts.containsKey("error") || !accounts.containsKey("result")) {
			return accounts == null ? new Bundle() : accounts;
		}
		ItemList list = (ItemList) accounts.getBundle("result").getSerializable("billingaccountlist");

		ServiceSectionList sections = new ServiceSectionList();
		for (ServiceInfo account : list) {
			ServiceSection section = new ServiceSection(account);
			Bundle request = new Bundle();
			request.putString("billingAccountNumber", account.getName());
			Bundle invoices = billing.getInvoices(request);
			if (invoices != null && invoices.containsKey("result")) {
				@SuppressWarnings("unchecked")
				ArrayList<ServiceDetails> details = (ArrayList<ServiceDetails>) invoices.getBundle("result").getSerializable("listInvoices");
				boolean open = false;
				for (ServiceDetails invoice : details) {
					invoice.setLevel(invoice.isActive() ? 0 : invoice.isEnabled() ? 2 : 1);
					invoice.setDirty(!invoice.isActive());
					invoice.setVisible(!invoice.isActive() && invoice.isLocal());
					open |= !invoice.isActive();
				}
				section.setOptions(new ArrayList<ServiceBase>(details));
				section.setActive(open);
				section.updateFlags();
			}
			sections.add(section);
		}

		Bundle data = new Bundle();
		data.putSerializable("accountContainers", sections);
		Bundle ret = new Bundle();
		ret.putBundle("result", data);
		ret.putString("section", params.getString("section"));
		return ret;
	}
}
