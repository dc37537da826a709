/*
 * Records the answer of one rating question. A rating above 0 is written into the bar's content
 * description as APP_1_<itemId>_<questionId>:<formatted rating> and clears a mandatory question's
 * pending flag in answerChecked; a rating of 0 restores the flag and clears the description.
 */
package it.h3g.areaclienti3.fragments;

import android.widget.RatingBar;

import it.h3g.areaclienti3.data.NewsSubItem;

import java.text.DecimalFormat;

class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {

	final NewsDetailsFragment fragment;
	final NewsSubItem item;
	final DecimalFormat ratingFormat;

	RatingChangeListener(NewsDetailsFragment fragment, NewsSubItem curAnswer, DecimalFormat decimalFormat) {
		this.fragment = fragment;
		this.item = curAnswer;
		this.ratingFormat = decimalFormat;
	}

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
			if (rating > 0) {
				ratingBar.setContentDescription("APP_1_"+fragment.itemId+"_"+item.getId()+":"+ratingFormat.format(rating));
				if(item.isMandatory()){
					fragment.answerChecked.remove(item.getId());
				}
			} else {
				if(item.isMandatory()){
					fragment.answerChecked.put(item.getId(), true);
				}
				ratingBar.setContentDescription(null);
			}
	}


}
