/*
 * Builds the request that confirms an option purchase from the state of ConfirmOptionFragment and
 * hands it to the service as confirmOptionAction.
 */
package it.h3g.areaclienti3.fragments.options;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Questo listener esegue le attivita' necessarie per confermare l'acquisto di un'opzione.
 */
class ConfirmOptionClickListener implements OnClickListener {
	final ConfirmOptionFragment fragment;
	ConfirmOptionClickListener(ConfirmOptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// esegui l'attivazione delle opzioni
		Bundle b = new Bundle();
		// Status 0 uses the product key directly; otherwise the code is the text before the first
		// '#' of the selected tag, so tag "ABC#Nome" gives "ABC".
		b.putString("optionCode",
				fragment.optionData.getStatus() == 0 ? fragment.optionData.getKey() : fragment.optionDetails.getTags()
						.get(fragment.optionIndex).split("#")[0]);
		b.putString("condizione", fragment.optionDetails.getFooter());
		b.putString("combinazione", fragment.optionDetails.getAction());
		// ConfirmOptionFragment.handlerFragment matches results on this same action name.
		fragment.mService.startAction("confirmOptionAction", b, true);
	}
}
