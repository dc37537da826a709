/*
 * Toggles the SlidingMenu on click, closing it when it is open and opening it when it is closed;
 * if the menu reports neither state, the click does nothing.
 */
package it.h3g.areaclienti3.customview.swipe;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
    final SlidingMenu card;
    final SlidingMenu owner;


    ToggleClickListener(SlidingMenu owner) {
        this.owner = owner;
        this.card = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.isOpen()) {
            owner.close();
        } else if (owner.isClosed()) {
            owner.open();
        }
    }
}
