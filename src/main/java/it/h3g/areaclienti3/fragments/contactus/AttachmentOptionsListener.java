/*
 * On click, shows the fragment's choice dialog with two listeners that start the image flow with
 * true or with false.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.view.View;

class AttachmentOptionsListener implements View.OnClickListener
{
    final MailFormFragment fragment;

    AttachmentOptionsListener(MailFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        fragment.mDialog.showChoiceDialog("Image", new FlowChoiceTrueListener(this), new FlowChoiceFalseListener(this));
    }
}
