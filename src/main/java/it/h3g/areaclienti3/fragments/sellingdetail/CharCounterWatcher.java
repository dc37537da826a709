/*
 * Keeps a free-text poll answer in step with its input field. On each text change it refreshes a
 * remaining-characters label and copies the answer into the field's content description, which is
 * where the submit handler reads it. It also adds or removes the question's code in the fragment's
 * shared checkedOptions map, so submit stays blocked while a required text field is empty.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.text.Editable;
import android.text.TextWatcher;

import it.h3g.areaclienti3.data.ReceiptInfo;
import it.h3g.areaclienti3.material.EditTextCustom;
import it.h3g.areaclienti3.material.TextViewCustom;

class CharCounterWatcher implements TextWatcher {
	final SellingNewsAndPollDetailFragment parent;
	final TextViewCustom counterText;
	final EditTextCustom editText;
	final ReceiptInfo question;
	
		CharCounterWatcher(SellingNewsAndPollDetailFragment fragment, TextViewCustom textViewCustom, EditTextCustom editTextCustom, ReceiptInfo info) {
            this.parent = fragment;
            this.counterText = textViewCustom;
            this.editText = editTextCustom;
            this.question = info;
        }

        @Override
		public void afterTextChanged(final Editable s) {}

        @Override
		public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {}

        @Override
		public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
			// The remaining count is 5000 minus the current length, so 12 typed characters give
			// 4988. The label is built from a string resource that takes this one argument.
			this.counterText.setText(this.parent.getString(2131231619, new Object[] { Integer.valueOf(5000 - this.editText.getText().length()) }));
			// While the field holds text, the answer is recorded as
			// "APP_1_<newsOrPollId>_<questionId>:<text>" and the pending mark is cleared. Once the
			// field is empty, the description is dropped and a required question is re-marked
			// as pending.
			if (s.length() > 0) {
				this.editText.setContentDescription("APP_1_" + this.parent.newsOrPollId + "_" + this.question.getCode() + ":" + s);
				if (this.question.isMandatory()) {
					this.parent.checkedOptions.remove(this.question.getCode());
				}
			} else {
				if (this.question.isMandatory()) {
					this.parent.checkedOptions.put(this.question.getCode(), true);
				}
				this.editText.setContentDescription(null);
			}
        }

    }
