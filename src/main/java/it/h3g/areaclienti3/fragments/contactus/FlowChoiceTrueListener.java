/*
 * Handles the true option of the choice dialog: it checks storage permission with true, launches
 * the image intent with true only if that check passes, and dismisses the dialog either way.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

class FlowChoiceTrueListener implements View.OnClickListener
{
    final AttachmentOptionsListener parentListener;

    FlowChoiceTrueListener(AttachmentOptionsListener parentListener)
    {
        this.parentListener = parentListener;
    }

    @Override
    public void onClick(View v)
    {
        if(parentListener.fragment.ensureStoragePermission(true))
            parentListener.fragment.launchImageIntent(true);
        parentListener.fragment.mDialog.dismissDialog();
    }
}
