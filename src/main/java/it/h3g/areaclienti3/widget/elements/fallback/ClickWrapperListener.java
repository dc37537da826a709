/*
 * Wraps a click listener so that the wrapped one runs first and the FallbackView then switches to
 * its loading state.
 */
package it.h3g.areaclienti3.widget.elements.fallback;

import android.view.View;

class ClickWrapperListener implements View.OnClickListener {
    ClickWrapperListener(FallbackView fbView, View.OnClickListener listener) {
        this.fbView = fbView;
        this.listener = listener;
    }

    final FallbackView fbView;
    final View.OnClickListener listener;

    public void onClick(final View v) {
        listener.onClick(v);
        fbView.showLoading();
    }
}
