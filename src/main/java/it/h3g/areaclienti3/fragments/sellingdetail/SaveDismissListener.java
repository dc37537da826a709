package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

class SaveDismissListener implements View.OnClickListener {
		final SaveClickListener parent;
		
			SaveDismissListener(SaveClickListener saveClickListener) {
				this.parent = saveClickListener;
			}
			
			@Override
			public void onClick(final View v) {
				this.parent.parent.mDialog.dismissDialog();
			}
		}
