/*
 * Switches the hosting activity's window into and out of fullscreen when the video web view
 * reports a change. Entering sets the fullscreen and keep-screen-on window flags and, on API 14
 * and up, dims the system bars. Leaving clears the same two flags and makes the bars fully visible
 * again.
 */
package it.h3g.areaclienti3.fragments;

import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import it.h3g.areaclienti3.customview.webview.FullscreenListener;

class FullscreenToggleListener implements FullscreenListener {
    final PaybackFragment fragment;

    FullscreenToggleListener(PaybackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFullscreenChanged(boolean done) {
        if (done) {
            // Enter fullscreen mode
            WindowManager.LayoutParams attrs = fragment.getActivity().getWindow().getAttributes();
            // The bits are OR-ed into the existing flags so other window flags survive, and
            // setAttributes below applies the change to the window.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            fragment.getActivity().getWindow().setAttributes(attrs);
            // SYSTEM_UI_FLAG_LOW_PROFILE only exists from API 14, which is why the version guard
            // is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                fragment.getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
            }
        } else {
            // Exit fullscreen mode
            WindowManager.LayoutParams attrs = fragment.getActivity().getWindow().getAttributes();
            // AND-ing with the complement clears just these two bits, which undoes exactly what
            // entering set.
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            fragment.getActivity().getWindow().setAttributes(attrs);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                fragment.getActivity().getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

}
