/*
 * Handles a tap in the second-level list built by FilterOptionClickListener: the FAQ the fragment
 * shows is cleared, the tapped entry's index is stored and the entry is passed to the fragment,
 * and the dialog is closed.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;
import android.widget.AdapterView;

import it.h3g.areaclienti3.data.ContactInfo;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

final class FilterItemSelectListener implements AdapterView.OnItemClickListener {
    private final FilterOptionClickListener owner;
    private final ArrayList<ContactInfo> faqSecondLevel;

    FilterItemSelectListener(final FilterOptionClickListener owner, final ArrayList<ContactInfo> info) {
        this.owner = owner;
        this.faqSecondLevel = info;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clear runs before the bounds check, so even a tap on an out-of-range position leaves
        // the FAQ cleared.
        owner.fragment.clearFaq();
        if (position < faqSecondLevel.size()) {
            owner.fragment.selectedSecondPosition = position;
            // Reads back the index just stored, so selectedSecondPosition and the entry handed
            // over refer to the same item.
            ContactUsFragment.access$5200(owner.fragment, faqSecondLevel.get(owner.fragment.selectedSecondPosition));
        } else {
            Utils.logDebug("ContactUs", "POSITION: " + position + " NOT FOUND, " + " ARE " + owner.fragment.questionList.size());
        }
        owner.fragment.mDialog.dismissDialog();
    }
}
