package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
		final SellingNewsAndPollDetailFragment parent;
        
			CloseClickListener(SellingNewsAndPollDetailFragment fragment) {
                this.parent = fragment;
        }
            
		@Override
		public void onClick(final View v) {
			// The dialog is closed before the fragment finishes.
			this.parent.mDialog.dismissDialog();
			this.parent.finishFragment();
		}
        }
