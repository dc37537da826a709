/*
 * Closes the mail form and drops its attachments first. A reply form finishes itself, while a
 * new-message form is removed from its parent's fragment manager and the parent ContactUsFragment
 * is reset.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.support.v4.app.Fragment;
import android.view.View;

class CloseFormClickListener implements View.OnClickListener {
    final MailFormFragment fragment;

    CloseFormClickListener(MailFormFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        fragment.clearAttachments();

        if (fragment.isReply) {
            fragment.finishFragment();
        } else {
            Fragment parent = fragment.getParentFragment();
            android.support.v4.app.FragmentManager fm = parent.getFragmentManager();
            android.support.v4.app.FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            ((ContactUsFragment) parent).resetState();
            ft.commit();
            // Applies the removal at once instead of waiting for the next main-loop pass.
            fm.executePendingTransactions();
        }
    }
}
