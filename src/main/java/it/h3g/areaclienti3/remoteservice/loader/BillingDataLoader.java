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
 * back; an error of the account list is passed back as it is.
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
				section.setOptions(new ArrayList<ServiceBase>(details));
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
