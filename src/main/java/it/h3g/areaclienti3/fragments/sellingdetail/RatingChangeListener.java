package it.h3g.areaclienti3.fragments.sellingdetail;

import android.widget.RatingBar;

import it.h3g.areaclienti3.data.NamedValue;
import it.h3g.areaclienti3.data.ReceiptInfo;

import java.text.DecimalFormat;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
		final SellingNewsAndPollDetailFragment parent;
		final NamedValue answer;
		final DecimalFormat df;
		final ReceiptInfo question;
		
			RatingChangeListener(SellingNewsAndPollDetailFragment fragment, ReceiptInfo info, NamedValue namedValue, DecimalFormat decimalFormat) {
				this.parent = fragment;
				this.question = info;
				this.answer = namedValue;
				this.df = decimalFormat;
			}
			
			@Override
			public void onRatingChanged(final RatingBar ratingBar, final float rating, final boolean fromUser) {
				if (rating > 0.0f) {
					// The answer's name is part of the key before the colon, as in
					// "APP_1_<id>_<code>_<name>:<rating>". The submit handler therefore keeps each
					// rating bar of one question as a separate entry.
					ratingBar
					.setContentDescription("APP_1_"
							+ this.parent.newsOrPollId + "_" + this.question.getCode()
							+ "_" + this.answer.getName() + ":" + this.df.format(rating));
					if (this.question.isMandatory()) {
						this.parent.checkedOptions.remove(this.question.getCode());
					}
				} else {
					if (this.question.isMandatory()) {
						this.parent.checkedOptions.put(this.question.getCode(), true);
					}
					ratingBar.setContentDescription(null);
				}
			}
		}
