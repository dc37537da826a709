/*
 * Watches the free-text input attached to a checkbox. Non-empty text becomes the box's answer tag
 * and removes the mandatory option's entry from answerChecked. Empty text removes the tag and
 * restores the entry, but only while the input is shown.
 */
package it.h3g.areaclienti3.fragments;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

import it.h3g.areaclienti3.data.NewsSubItem;
import it.h3g.areaclienti3.material.EditTextCustom;

class CheckBoxTextWatcher implements TextWatcher {

    final CheckBox box;
    final NewsSubItem option;
    final NewsDetailsFragment fragment;
    final EditTextCustom input;

    CheckBoxTextWatcher(NewsDetailsFragment fragment, CheckBox b, NewsSubItem o, EditTextCustom i) {
        this.fragment = fragment;
        box = b;
        option = o;
        input = i;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // Free text follows a :-1; marker, so typing abc for item 7, option 12 gives
            // APP_1_7_12:-1;abc.
            box.setContentDescription("APP_1_" + fragment.itemId + "_" +
                    option.getId() + ":-1;" + s);
            if (option.isMandatory())
                fragment.answerChecked.remove(option.getId());
        } else {
            box.setContentDescription(null);
            // The visibility test keeps the entry out when the input was emptied because it had
            // just been hidden.
            if (option.isMandatory() && input.getVisibility() == View.VISIBLE)
                fragment.answerChecked.put(option.getId(), true);
        }
        // The raw text, empty string included, is also stored as the box's tag on every change.
        box.setTag(s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
