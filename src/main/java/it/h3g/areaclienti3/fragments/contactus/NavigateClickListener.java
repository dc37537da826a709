package it.h3g.areaclienti3.fragments.contactus;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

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
        // flowA opens the messages list; otherwise this form is removed from its parent and the
        // contact form state is reset.
        if(fragment.flowA)
        {
            /* -- redirect to messaggi -- */
            fragment.mCache.clearCacheFor("getMyMessagesForPageAction");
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
            FragmentTransaction fragmentTransaction = fragmentManager.a();
            fragmentTransaction.b(fragment);
            ((ContactUsFragment)parentFragment).resetState();
            fragmentTransaction.a();
            fragmentManager.b();
            /* -- redirect to form free -- */
        }
        // Reached on both branches, after navigation.
        fragment.mDialog.dismiss();
    }
}
