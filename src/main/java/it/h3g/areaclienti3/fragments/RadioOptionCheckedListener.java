/*
 * Handles the checking of one coded radio button. The group's answer tag gets the choice's name,
 * the mandatory option's entry leaves answerChecked, and the choice's code goes into answerValues
 * under the option id.
 */
package it.h3g.areaclienti3.fragments;

import android.widget.CompoundButton;
import android.widget.RadioGroup;

import it.h3g.areaclienti3.data.NamedValue;
import it.h3g.areaclienti3.data.NewsSubItem;

class RadioOptionCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final NamedValue detail;
    final NewsDetailsFragment fragment;
    final RadioGroup group;
    final NewsSubItem option;

    RadioOptionCheckedListener(NewsDetailsFragment fragment, RadioGroup g, NewsSubItem o,
                               NamedValue d) {
        this.fragment = fragment;
        group = g;
        option = o;
        detail = d;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        // Unchecking does nothing here; the stored code stays until another button's listener
        // replaces or removes it.
        if (checked) {
            group.setContentDescription("APP_1_" + fragment.itemId + "_"
                    + option.getId() + ":" + detail.getName());
            if (option.isMandatory())
                fragment.answerChecked.remove(option.getId());
            fragment.answerValues.put(option.getId(), detail.getCode());
        }
    }
}
