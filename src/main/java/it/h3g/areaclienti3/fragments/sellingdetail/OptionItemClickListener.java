package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;
import android.widget.AdapterView;

import it.h3g.areaclienti3.data.NamedValue;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
		final OptionsClickListener parent;
		
			OptionItemClickListener(OptionsClickListener optionsClickListener) {
				this.parent = optionsClickListener;
			}
			
			@Override
			public void onItemClick(final AdapterView<?> adapter, final View v,
					final int position, final long id) {
				
				// Position 0 is the blank entry. From position 1 on, labels come from
				// options[position] and values from aIds[position - 1]. For position 2, aIds[1]
				// supplies the name written into the description and the code stored in
				// optionCounts, and the row shows options[2].
				if (position > 0) {
					this.parent.row
					.setContentDescription("APP_1_"
							+ this.parent.parent.newsOrPollId
							+ "_"
							+ this.parent.question.getCode()
							+ ":"
							+ ((NamedValue) this.parent.aIds
							.get(position - 1))
							.getName());
					if (this.parent.question.isMandatory()) {
						this.parent.parent.checkedOptions
						.remove(this.parent.question.getCode());
					}
					this.parent.parent.optionCounts.put(
							this.parent.question.getCode(),
							((NamedValue) this.parent.aIds
							.get(position - 1)).getCode());
					final String selected = (String) this.parent.options
							.get(position);
					if (selected != null) {
						this.parent.row.setText(selected);
					}
				} else {
					// Choosing the blank entry clears the row and its description, and marks a
					// required question as pending again.
					if (this.parent.question.isMandatory()) {
						this.parent.parent.checkedOptions.put(
								this.parent.question.getCode(), true);
					}
					this.parent.row.setContentDescription(null);
					this.parent.row.setText("");
				}
				this.parent.parent.mDialog.dismissDialog();
			}
		}
