package it.h3g.areaclienti3.fragments;

import android.os.Bundle;

import it.h3g.areaclienti3.data.ServiceSectionList;

/**
 * Implemented by the activity hosting the fragments: loads the billing data (the account
 * containers) once for all the billing screens.
 */
public interface PpLoaderListener {

	void requestBillingData(Bundle params);

	ServiceSectionList getAccountContainers();

	void clearAccountContainers();
}
