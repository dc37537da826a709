package it.h3g.areaclienti3.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import it.h3g.areaclienti3.fragments.billing.WebPageFragment;

/**
 * A page of the app's own (an HTML asset named by the "page" argument, e.g. "informativa") shown in
 * the content frame under the given menu title.
 */
@SuppressLint("ValidFragment")
public class PageFragment extends WebPageFragment {

    public PageFragment() {
    }

    public PageFragment(int menuResId) {
        super(menuResId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null && !args.containsKey("asset")) {
            args.putBoolean("asset", true);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
