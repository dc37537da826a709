/*
 * Shows the message given at construction in an icon dialog of OptionDetailFragment; the value 2
 * is passed unchanged on every click.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Mostra il messaggio in un dialog
 */
class MessageClickListener implements OnClickListener {
	final OptionDetailFragment owner;
	final String message;
	MessageClickListener(OptionDetailFragment owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		owner.mDialog.showIconMessage(message, 2);
	}
}
