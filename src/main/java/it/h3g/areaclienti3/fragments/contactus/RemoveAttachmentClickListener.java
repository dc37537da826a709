/*
 * On click, removes its attachment from the form's attachments list, redraws the list through
 * refreshAttachments, and dismisses the dialog. The item to remove is fixed when the listener is
 * constructed.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

import it.h3g.areaclienti3.data.ItemDetails;

class RemoveAttachmentClickListener implements View.OnClickListener
{
    final MailFormFragment fragment;
    final ItemDetails attachment;

    RemoveAttachmentClickListener(MailFormFragment fragment, ItemDetails attachment)
    {
        this.fragment = fragment;
        this.attachment = attachment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.attachments.remove(attachment);
        fragment.refreshAttachments();
        fragment.mDialog.dismissDialog();
    }
}
