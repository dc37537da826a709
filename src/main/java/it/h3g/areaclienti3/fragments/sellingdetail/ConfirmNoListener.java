package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

class ConfirmNoListener implements View.OnClickListener {
		final ConfirmSectionClickListener parent;
		
			ConfirmNoListener(ConfirmSectionClickListener confirmSectionClickListener) {
				this.parent = confirmSectionClickListener;
			}
			
			@Override
			public void onClick(final View v) {
				// Cancelling only closes the dialog; a stored partnerMsisdn is kept.
				this.parent.parent.mDialog.dismissDialog();
			}
		}
