/*
 * Handles the false option of the attachment choice dialog: it launches the image intent with
 * false only when the storage permission check with false passes, and it dismisses the dialog
 * either way.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

class FlowChoiceFalseListener implements View.OnClickListener
{
    final AttachmentOptionsListener parentListener;

    FlowChoiceFalseListener(AttachmentOptionsListener parentListener)
    {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v)
    {
        if(parentListener.fragment.ensureStoragePermission(false))
            parentListener.fragment.launchImageIntent(false);
        parentListener.fragment.mDialog.dismissDialog();
    }
}
