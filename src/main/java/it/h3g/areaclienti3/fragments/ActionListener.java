package it.h3g.areaclienti3.fragments;

import android.content.DialogInterface.OnCancelListener;
import android.os.Bundle;

/**
 * Implemented by the activity hosting the fragments: runs the remote service's actions for them.
 * The result comes back to the current fragment's handlerFragment.
 */
public interface ActionListener {

	void startAction(String actionLink, Bundle params, boolean showProgress, OnCancelListener l);

	void startAction(String actionLink, Bundle params, boolean showProgress);

	void startAction(String actionLink, Bundle params, boolean showProgress, String stringProgress);

	void startAction(String actionLink, Bundle params);

	void stopAllActions();

	void stopAction(String actionLink);

	boolean isScrapingActive();
}
