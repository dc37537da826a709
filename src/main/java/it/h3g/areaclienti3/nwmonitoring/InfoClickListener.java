/*
 * Click listener for the status fragment's info button; it shows a message dialog with the text of
 * string resource 0x7F0804B9.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.view.View;

class InfoClickListener implements View.OnClickListener
{
    final NetworkStatusFragment fragment;

    InfoClickListener(NetworkStatusFragment pragment)
    {
        fragment = pragment;
    }

    public void onClick(View view)
    {
        DialogUtils.showMessageDialog(fragment.getString(0x7F0804B9), fragment.getActivity());
    }
}
