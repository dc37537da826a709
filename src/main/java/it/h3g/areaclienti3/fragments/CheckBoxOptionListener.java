/*
 * Tracks a coded checkbox option. Checking stores the option's code in answerValues and tags the
 * box with its answer. Unchecking clears the tag and, once no box in the group is checked, drops
 * the stored code and, for a mandatory option, re-adds the id to answerChecked.
 */
package it.h3g.areaclienti3.fragments;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import it.h3g.areaclienti3.data.CheckBoxGroup;
import it.h3g.areaclienti3.data.NamedValue;
import it.h3g.areaclienti3.data.NewsSubItem;

class CheckBoxOptionListener implements CompoundButton.OnCheckedChangeListener {

    final CheckBox box;
    final NewsDetailsFragment fragment;
    final NewsSubItem option;
    final NamedValue detail;
    final CheckBoxGroup rule;

    CheckBoxOptionListener(NewsDetailsFragment fragment, CheckBox b, NewsSubItem o,
                           NamedValue d, CheckBoxGroup r) {
        this.fragment = fragment;
        box = b;
        option = o;
        detail = d;
        rule = r;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        if (checked) {
            // Tag format is APP_1_<itemId>_<optionId>:<name>, so item 7, option 12 and name X give
            // APP_1_7_12:X.
            box.setContentDescription("APP_1_" + fragment.itemId + "_"
                    + option.getId() + ":" + detail.getName());
            if (option.isMandatory() && rule.isAnyChecked())
                fragment.answerChecked.remove(option.getId());
            // Only one code is kept per option id, so checking a second box in the same group
            // replaces the first box's code.
            fragment.answerValues.put(option.getId(), detail.getCode());
        } else {
            box.setContentDescription(null);
            if (!rule.isAnyChecked() && option.isMandatory())
                fragment.answerChecked.put(option.getId(), true);
            // While other boxes stay checked, the stored code is left untouched.
            if (!rule.isAnyChecked())
                fragment.answerValues.remove(option.getId());
        }
    }
}
