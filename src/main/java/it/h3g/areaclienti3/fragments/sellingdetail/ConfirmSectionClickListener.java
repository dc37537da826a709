package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.util.Utils;

class ConfirmSectionClickListener implements View.OnClickListener {
		final SellingNewsAndPollDetailFragment parent;
		final EditTextCustom editText;
		final RelativeLayout popupContactLayout;
		
			ConfirmSectionClickListener(SellingNewsAndPollDetailFragment fragment, RelativeLayout relativeLayout, EditTextCustom editTextCustom) {
				this.parent = fragment;
				this.popupContactLayout = relativeLayout;
				this.editText = editTextCustom;
			}
			
			@Override
			public void onClick(final View v) {
				// Validation runs only while the contact layout is visible; otherwise the dialog
				// opens at once and partnerMsisdn keeps its previous value.
				if (this.popupContactLayout.getVisibility() == View.VISIBLE) {
					final String msisdn = this.editText.getText().toString();
					if (msisdn == null || msisdn.equals("")) {
						this.parent.mDialog.showErrorPopup(
								"ALTRE_SEZIONI", this.parent
								.getString(2131231318),
								this.parent
								.getString(2131231317), null);
						return;
					}
					if (!Utils.isValidPhoneNumber(msisdn)) {
						this.parent.mDialog.showErrorPopup(
								"ALTRE_SEZIONI", this.parent
								.getString(2131231365),
								this.parent
								.getString(2131231364), null);
						return;
					}
					// Reached only after both checks pass; an empty or invalid number returns
					// early with an error popup and no confirmation dialog.
					this.parent.partnerMsisdn = msisdn;
				}
				final ConfirmYesListener onYesClick = new ConfirmYesListener(
						this);
				final ConfirmNoListener onNoClick = new ConfirmNoListener(this);
				this.parent.mDialog.showTwoButtonDialog(
						this.parent.newsOrPoll.getParent().getTitle(),
						"Conferma", "Annulla", onYesClick, onNoClick);
			}
		}
