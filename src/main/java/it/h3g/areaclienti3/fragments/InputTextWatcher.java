/*
 * Watches the free-text input that belongs to a radio group. Typed text becomes the group's answer
 * tag and removes the mandatory option's entry from answerChecked. Empty text removes the tag and
 * puts the entry back.
 */
package it.h3g.areaclienti3.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.RadioGroup;

import it.h3g.areaclienti3.data.NewsSubItem;

class InputTextWatcher implements TextWatcher {

    final NewsDetailsFragment fragment;
    final RadioGroup group;
    final NewsSubItem option;

    InputTextWatcher(NewsDetailsFragment fragment, RadioGroup g, NewsSubItem o) {
        this.fragment = fragment;
        group = g;
        option = o;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // Tag format is APP_1_<itemId>_<optionId>:-1;<text>, the same as CheckBoxTextWatcher,
            // but it is set on the group instead of on a single button.
            group.setContentDescription("APP_1_" + fragment.itemId +
                    "_" + option.getId() + ":-1;" + s);
            if (option.isMandatory())
                fragment.answerChecked.remove(option.getId());
        } else {
            group.setContentDescription(null);
            if (option.isMandatory())
                fragment.answerChecked.put(option.getId(), true);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
