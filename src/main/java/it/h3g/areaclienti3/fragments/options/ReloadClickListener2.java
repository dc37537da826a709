package it.h3g.areaclienti3.fragments.options;

import android.view.View;

/**
 * Opens the redirect of RedirectFragment, then dismisses its dialog.
 */
class  ReloadClickListener2 implements android.view.View.OnClickListener {
    final RedirectFragment fragment;

    ReloadClickListener2(RedirectFragment redirectfragment) {
        fragment = redirectfragment;
    }

    @Override
    public void onClick(View view) {
        fragment.openRedirect();
        fragment.mDialog.dismiss();
    }
}
