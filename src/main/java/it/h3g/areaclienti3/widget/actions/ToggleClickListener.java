/*
 * Click handler that shows or hides a target view and relabels a text view to match the new state.
 */
package it.h3g.areaclienti3.widget.actions;

import android.view.View;

import it.h3g.areaclienti3.material.TextViewCustom;

final class ToggleClickListener implements View.OnClickListener {
    final View view;
    final TextViewCustom textView;
    final String shownText;
    final String hiddenText;
    ToggleClickListener(final View view, final TextViewCustom textView, final String shownText, final String hiddenText) {
        this.view = view;
        this.textView = textView;
        this.shownText = shownText;
        this.hiddenText = hiddenText;
    }

    @Override
    public void onClick(View v) {
        // Only GONE counts as hidden. A VISIBLE or INVISIBLE view is set to GONE and gets
        // hiddenText, so the first click on an INVISIBLE view hides it.
        if (view.getVisibility() == View.GONE) {
            view.setVisibility(View.VISIBLE);
            textView.setText(shownText);
        } else {
            view.setVisibility(View.GONE);
            textView.setText(hiddenText);
        }
    }
}
