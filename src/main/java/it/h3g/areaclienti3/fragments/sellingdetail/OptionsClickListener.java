package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.data.ReceiptInfo;

import java.util.ArrayList;

class OptionsClickListener implements View.OnClickListener {
		final SellingNewsAndPollDetailFragment parent;
		/**
		 * Answer values paired with the labels in options, offset by one: the item listener reads
		 * aIds[position - 1] for the label at position.
		 */
		final ArrayList aIds;
		final ArrayList options;
		final SelectRow row;
		final ReceiptInfo question;
		
			OptionsClickListener(SellingNewsAndPollDetailFragment fragment, ArrayList arrayList, SelectRow mwSelectRow, ReceiptInfo info, ArrayList arrayList2) {
				this.parent = fragment;
				this.options = arrayList;
				this.row = mwSelectRow;
				this.question = info;
				this.aIds = arrayList2;
			}
			
			@Override
			public void onClick(final View v) {
				final String[] opts = new String[this.options.size()];
				int status = 0;
				for (final String opt : (ArrayList<String>) this.options) {
					if (this.row.getText().equals(opt)) {
					}
					opts[status++] = opt;
				}
				final OptionItemClickListener onOptionClickListener = new OptionItemClickListener(
						this);
				// With no labels the tap does nothing and no dialog appears.
				if (opts.length > 0) {
					this.parent.mDialog.showListDialog(null, opts, onOptionClickListener);
				}
			}
		}
