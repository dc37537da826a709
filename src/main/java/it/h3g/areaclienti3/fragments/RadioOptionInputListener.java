/*
 * Handles the radio button that opens a free-text input. Checking it empties and shows the input,
 * clears the group's tag, and marks a mandatory option pending in answerChecked until text is
 * typed. Unchecking hides the input. Only when no other button in the group is checked does it
 * also clear the pending entry, the stored code and the text.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import it.h3g.areaclienti3.data.NewsSubItem;
import it.h3g.areaclienti3.material.EditTextCustom;

class RadioOptionInputListener implements CompoundButton.OnCheckedChangeListener {

    final RadioGroup group;
    final EditTextCustom input;
    final NewsDetailsFragment fragment;
    final NewsSubItem option;

    RadioOptionInputListener(NewsDetailsFragment fragment, RadioGroup g, NewsSubItem o, EditTextCustom i) {
        this.fragment = fragment;
        group = g;
        option = o;
        input = i;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            // Clearing first means any watcher on the input sees empty text before the input
            // becomes visible.
            input.setText("");
            group.setContentDescription(null);
            if (option.isMandatory())
                fragment.answerChecked.put(option.getId(), true);
            input.setVisibility(View.VISIBLE);
        } else {
            input.setVisibility(View.GONE);
            // If another button is checked, the state is left to that button's listener.
            if (!isOtherChecked(buttonView)) {
                if (option.isMandatory())
                    fragment.answerChecked.remove(option.getId());
                fragment.answerValues.remove(option.getId());
                input.setText("");
            }
        }
    }

    /**
     * Scans direct children only, skipping the button that fired, so buttons nested deeper are not
     * seen.
     */
    private boolean isOtherChecked(CompoundButton buttonView) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child != buttonView && child instanceof CompoundButton && ((CompoundButton) child).isChecked())
                return true;
        }
        return false;
    }
}
