package it.h3g.areaclienti3.fragments;

import android.os.Bundle;

/**
 * Implemented by the activity hosting the fragments: loads the billing data (the account
 * containers) once for all the billing screens.
 */
public interface PpLoaderListener {

	void requestBillingData(Bundle params);

	/** The loaded account containers (a ServiceSectionList), typed as the caller reads it. */
	<L extends java.util.List<?>> L getAccountContainers();

	void clearAccountContainers();
}
