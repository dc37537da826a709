package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
		final SellingNewsAndPollDetailFragment parent;
		View.OnClickListener dismissListener;
		View.OnClickListener confirmListener;
		
			/**
			 * Both dialog listeners are built once and reused on every click.
			 */
			SaveClickListener(SellingNewsAndPollDetailFragment fragment) {
				this.parent = fragment;
				this.dismissListener = new SaveDismissListener(this);
				this.confirmListener = new ResetAndFinishClick(this);
			}
			
			@Override
			public void onClick(final View v) {
				// Without a parent item there is no confirm text, so an error dialog with
				// DismissAndFinishClick is shown instead.
				if (this.parent.newsOrPoll.getParent() != null) {
					this.parent.mDialog.showTwoButtonDialog(this.parent.newsOrPoll
							.getParent().getBody(), "Conferma", "Annulla",
							this.confirmListener, this.dismissListener);
				} else {
					this.parent.mDialog.showErrorPopup("ALTRE_SEZIONI",
							this.parent.getString(2131231261),
							this.parent.getString(2131231260),
							new DismissAndFinishClick(this));
				}
			}
		}
