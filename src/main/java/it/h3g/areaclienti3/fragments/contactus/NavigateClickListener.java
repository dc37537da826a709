/*
 * Handles a click in the mail form: for a reply, it sets the cache content to the resolved
 * getMyMessagesForPageAction URL, opens MyMessagesFragment and finishes the form with 3. Otherwise
 * it removes the form through its parent's fragment manager and resets the parent's state. The
 * dialog is dismissed in both cases.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import it.h3g.areaclienti3.util.ServiceUrls;

class NavigateClickListener implements View.OnClickListener
{
    final MailFormFragment fragment;

    NavigateClickListener(MailFormFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        if(fragment.isReply)
        {
            /* -- redirect to messaggi -- */
            fragment.mCache.setContent(ServiceUrls.resolveUrl("getMyMessagesForPageAction", ""));
            MyMessagesFragment fragmentMessage = new MyMessagesFragment();
            fragment.openNewFragment(fragmentMessage);
            fragment.finishFragment(3);
            /* -- redirect to messaggi -- */
        }
        else
        {
            /* -- redirect to form free -- */
            Fragment parentFragment = fragment.getParentFragment();
            FragmentManager fragmentManager = parentFragment.getFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The parent must be a ContactUsFragment or the cast throws; resetState runs before
            // commit, and executePendingTransactions applies the removal at once instead of on a
            // later pass.
            fragmentTransaction.remove(fragment);
            ((ContactUsFragment)parentFragment).resetState();
            fragmentTransaction.commit();
            fragmentManager.executePendingTransactions();
            /* -- redirect to form free -- */
        }
        fragment.mDialog.dismissDialog();
    }
}
