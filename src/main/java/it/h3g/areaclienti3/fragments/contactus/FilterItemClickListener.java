/*
 * Handles a tap in the question dialog opened by ShowFilterDialogListener: the tapped position
 * goes to the contact-us fragment, then the dialog closes.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;
import android.widget.AdapterView;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {
    private final ShowFilterDialogListener owner;
    private final String[] items;

    FilterItemClickListener(final ShowFilterDialogListener owner, final String[] values) {
        this.owner = owner;
        items = values;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        ContactUsFragment.access$5100(owner.fragment, position, false);

        // A tap inside the question array clears any earlier second-level pick, with -1 meaning
        // none is chosen; positions past the array leave it as it was.
        if (position < items.length && owner.fragment.selectedSecondPosition >= 0) {
            owner.fragment.selectedSecondPosition = -1;
        }
        owner.fragment.mDialog.dismissDialog();
    }
}
