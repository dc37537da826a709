/*
 * Dismisses the detail fragment's dialog and then finishes that fragment; it is the dismiss action
 * of the popup shown when saving an attachment fails.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

class ContactUsDismissListener implements View.OnClickListener
{
    final MessageDetailFragment fragment;

    ContactUsDismissListener(MessageDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.mDialog.dismissDialog();
        fragment.finishFragment();
    }
}
