/*
 * Dismisses the detail fragment's dialog and finishes the fragment; it is the dismiss action of
 * the popup shown when an attachment download returns an error.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

class RemoteErrorDismissListener implements View.OnClickListener
{
    final MessageDetailFragment fragment;

    RemoteErrorDismissListener(MessageDetailFragment fragment)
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
