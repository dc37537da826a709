/*
 * Keeps a character counter and the answer state of one free-text poll question in step with its
 * input field. Each change updates the count left out of 5000, writes a non-empty answer into the
 * field's content description as APP_1_<itemId>_<questionId>:<text>, and for a mandatory question
 * removes or restores its pending entry in the fragment's answerChecked map.
 */
package it.h3g.areaclienti3.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.NewsSubItem;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;

class CharCounterWatcher implements TextWatcher {

	final NewsDetailsFragment fragment;
	final TextViewCustom counterView;
	final EditTextCustom inputView;
	final NewsSubItem item;

	CharCounterWatcher(NewsDetailsFragment newsDetailsFragment, TextViewCustom counterTextView, EditTextCustom edittextCustom, NewsSubItem curAnswer) {
		this.fragment = newsDetailsFragment;
		this.counterView = counterTextView;
		this.inputView = edittextCustom;
		this.item = curAnswer;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Example: 120 characters in the field show 4880 left; the length is read from the field,
		// not from s.
		counterView.setText(fragment.getString(R.string.text_chars_left, 5000-inputView.getText().length()));
		// The else branch is taken only when the field is left empty.
		if(s.length()>0){
			inputView.setContentDescription("APP_1_"+fragment.itemId+"_"+item.getId()+":"+s);
			if(item.isMandatory()){
				//controllo se l'utente ha risposto a tutte le compactQuestion che sono obbligatorie
				fragment.answerChecked.remove(item.getId());
			}
		}else{
			if(item.isMandatory()){
				// An emptied mandatory field is marked pending again, and a pending entry makes
				// SubmitPollClickListener refuse the submit.
				fragment.answerChecked.put(item.getId(), true);
			}
			inputView.setContentDescription(null);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
