/*
 * Fragments ask their hosting activity for dialogs through these methods instead of building
 * dialogs themselves. The variants differ mainly in their text arguments and in how many click
 * callbacks they take: none, one, two, or an item callback for lists.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View.OnClickListener;
import android.widget.AdapterView.OnItemClickListener;

/**
 * Implemented by the activity hosting the fragments: shows its dialogs for them.
 */
public interface DialogListener {

	void showPopupDialog(String title, int popupCollectiveIconDrawable, OnClickListener listener);

	/**
	 * Same as the overload above, plus a flag for highlighting the icon.
	 */
	void showPopupDialog(String title, int popupCollectiveIconDrawable, OnClickListener listener, boolean highlightIcon);

	void showIconMessage(String label, int drawable);

	void showTextMessage(String title, String message, String label);

	void showErrorPopup(String title, String errorTitle, String errorMessage, OnClickListener listener);

	/**
	 * Takes two callbacks, listenerCancel and listener, besides three texts.
	 */
	void showTwoButtonDialog(String header, String message, String stringBodyMessage, OnClickListener listenerCancel, OnClickListener listener);

	void showDialog(String stringLabel, OnClickListener listener);

	void showDialogWithButton(String stringLabel, String button, OnClickListener listener);

	void showCustomDialog(String layout, String title, String button, OnClickListener listener);

	void showDialogWithTwoListeners(String stringLabel, OnClickListener listenerCancel, OnClickListener listener);

	void showInfoDialog();

	void showReminderDialog();

	/**
	 * The descriptions array supplies the list rows, and listener receives the item clicks.
	 */
	void showListDialog(String title, String[] descriptions, OnItemClickListener listener);

	void showChoiceDialog(String stringLabel, OnClickListener listenerCancel, OnClickListener listener);

	/**
	 * Receives a title, a URL and one click callback.
	 */
	void showOrOpenUrl(String title, String url, OnClickListener listener);

	void dismissDialog();
}
