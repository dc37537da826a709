/*
 * Opens a list dialog of the second-level entries stored under one key in the fragment's
 * faqAnswers map. Each entry is labelled with its getPreviousValue text, and taps go to a
 * FilterItemSelectListener given the same list, so dialog positions match list indices.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;
import android.widget.AdapterView;

import it.h3g.areaclienti3.data.ContactInfo;

import java.util.ArrayList;
import java.util.Iterator;

final class FilterOptionClickListener implements View.OnClickListener {
    final ContactUsFragment fragment;
    private final String key;

    FilterOptionClickListener(final ContactUsFragment fragment, final String value) {
        this.fragment = fragment;
        key = value;
    }

    @Override
    public void onClick(View v) {
        // The key is fixed at construction; the map needs a list under it, because a missing key
        // gives null and the iterator call then throws.
        ArrayList<ContactInfo> faqSecondLevel = fragment.faqAnswers.get(key);
        Iterator<ContactInfo> iterator = faqSecondLevel.iterator();
        String[] items = new String[faqSecondLevel.size()];
        int i = 0;
        while (iterator.hasNext()) {
            ContactInfo info = iterator.next();
            items[i++] = info.getPreviousValue();
        }
        AdapterView.OnItemClickListener itemClickListner = new FilterItemSelectListener(this, faqSecondLevel);
        // An empty list opens no dialog.
        if (faqSecondLevel.size() > 0) {
            fragment.mDialog.showListDialog(null, items, itemClickListner);
        }
    }
}
