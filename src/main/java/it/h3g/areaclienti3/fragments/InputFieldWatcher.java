/*
 * Watches a standalone text input for an option. Non-empty text tags the input with its answer
 * and, for a mandatory option, removes its entry from answerChecked. Empty text removes the tag
 * and restores the entry.
 */
package it.h3g.areaclienti3.fragments;

import android.text.Editable;
import android.text.TextWatcher;

import it.h3g.areaclienti3.data.NewsSubItem;
import it.h3g.areaclienti3.material.EditTextCustom;

class InputFieldWatcher implements TextWatcher {

    final NewsSubItem option;
    final NewsDetailsFragment fragment;
    final EditTextCustom input;

    InputFieldWatcher(NewsDetailsFragment fragment, EditTextCustom i, NewsSubItem o) {
        this.fragment = fragment;
        input = i;
        option = o;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // There is no -1; marker here, unlike the radio and checkbox watchers, so text hi for
            // item 7, option 12 gives APP_1_7_12:hi.
            input.setContentDescription("APP_1_" + fragment.itemId + "_" +
                    option.getId() + ":" + s);
            if (option.isMandatory())
                fragment.answerChecked.remove(option.getId());
        } else {
            input.setContentDescription(null);
            // There is no visibility check, so emptying the field always restores the entry.
            if (option.isMandatory())
                fragment.answerChecked.put(option.getId(), true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
