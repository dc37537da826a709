package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

/**
 * Closes the missing-answers message; the poll stays open for editing.
 */
class SubmitDismissListener implements View.OnClickListener {
		final SubmitPollClickListener parent;
        
			SubmitDismissListener(SubmitPollClickListener submitPollClickListener) {
                    this.parent = submitPollClickListener;
            }
           
			@Override
			public void onClick(final View v) {
					this.parent.parent.mDialog.dismissDialog();
            }
            
    }
