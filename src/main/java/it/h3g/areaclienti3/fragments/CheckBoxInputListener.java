/*
 * Handles a checkbox whose checked state shows or hides a free-text input. It keeps the group's
 * required flag and the fragment's answerChecked map in step with that state. Checking marks the
 * group required, shows the input and, for a mandatory option, puts the option id into
 * answerChecked. Unchecking hides and empties the input and, for a mandatory option, removes or
 * re-adds the id depending on whether any box in the group is still checked.
 */
package it.h3g.areaclienti3.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import it.h3g.areaclienti3.data.CheckBoxGroup;
import it.h3g.areaclienti3.data.NewsSubItem;
import it.h3g.areaclienti3.material.EditTextCustom;

class CheckBoxInputListener implements CompoundButton.OnCheckedChangeListener {

    final EditTextCustom input;
    final CheckBox box;
    final CheckBoxGroup rule;
    final NewsDetailsFragment fragment;
    final NewsSubItem option;

    CheckBoxInputListener(NewsDetailsFragment fragment, CheckBoxGroup r, EditTextCustom i,
                           CheckBox b, NewsSubItem o) {
        this.fragment = fragment;
        this.rule = r;
        this.input =i;
        this.box = b;
        this.option = o;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        rule.setRequired(checked);
        if (checked) {
            input.setVisibility(View.VISIBLE);
            box.setContentDescription(null);
            if (option.isMandatory())
                fragment.answerChecked.put(option.getId(), true);
        } else {
            // Hiding comes before clearing, so a text watcher that tests the input's visibility,
            // as CheckBoxTextWatcher does, already sees GONE when setText fires it.
            input.setVisibility(View.GONE);
            input.setText("");
            if (option.isMandatory()) {
                if (rule.isAnyChecked())
                    fragment.answerChecked.remove(option.getId());
                else
                    fragment.answerChecked.put(option.getId(), true);
            }
        }
    }
}
