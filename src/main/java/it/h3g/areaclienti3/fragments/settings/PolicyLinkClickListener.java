/*
 * Opens a policy page from one of the change-password consent icons. The view's tag, set in
 * ChangePasswordFragment.onCreateView, becomes the "page" argument of a new PageFragment. Its
 * title resource is chosen from that tag, and an unrecognised tag gives a title resource of 0.
 */
package it.h3g.areaclienti3.fragments.settings;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.PageFragment;

class PolicyLinkClickListener implements View.OnClickListener {
    final ChangePasswordFragment passwordFragment;

    PolicyLinkClickListener(ChangePasswordFragment fragment) {
        passwordFragment = fragment;
    }

    public void onClick(View v) {
        int resId;
        if (v.getTag().toString().equals("informativa")) {
            resId = R.string.informative_header;
        } else if (v.getTag().toString().equals("autorizzazionetrattamento")) {
            resId = R.string.informative_header;
        } else if (v.getTag().toString().equals("manifestazioneconsenso")) {
            resId = R.string.informative_header;
        } else {
            resId = 0;
        }
        BaseFragment mFragment = new PageFragment(resId);
        Bundle b = new Bundle();
        b.putString("page", v.getTag().toString());
        mFragment.setArguments(b);
        passwordFragment.openNewFragment(mFragment);
    }
};
