package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

class ConfirmYesListener implements View.OnClickListener {
		final ConfirmSectionClickListener parent;
		
			ConfirmYesListener(ConfirmSectionClickListener confirmSectionClickListener) {
				this.parent = confirmSectionClickListener;
			}
			
			@Override
			public void onClick(final View v) {
				// The dialog is closed first, then the option compatibility check runs.
				this.parent.parent.mDialog.dismissDialog();
				this.parent.parent
				.checkOptionCompatibility();
			}
		}
