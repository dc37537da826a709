/*
 * Starts the reply request: it wraps the message params as mParams with checkOpenSection set to
 * true and starts sendMessageAction. The result reaches MessageDetailFragment.handleSendResult
 * through handlerFragment.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.os.Bundle;
import android.view.View;

class SendMessageClickListener implements View.OnClickListener
{
    final MessageDetailFragment fragment;
    final Bundle params;

    SendMessageClickListener(MessageDetailFragment fragment, Bundle params)
    {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public void onClick(View view)
    {
        Bundle args = new Bundle();
        args.putBoolean("checkOpenSection",true);
        args.putBundle("mParams",params);
        fragment.mService.startAction("sendMessageAction", args);
    }
}
