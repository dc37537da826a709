/*
 * Switches the consent dialog from its choice view to a full-text view when clicked. It replaces
 * the message text and the footer with resource strings and hides the three option buttons, their
 * layout and the subtitle. It then shows a single confirm button wired to the listener passed in
 * by ConsentDialogManager.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class ExpandMessageListener implements View.OnClickListener {


    final ConsentDialogManager controller;
    final TextView text;
    final Button button1;
    final LinearLayout buttonLayout;
    final Button button2;
    final Button confirmButton;
    final TextView subtitle;
    /**
     * Handler attached to the confirm button only when the full text is shown; supplied by the
     * dialog manager.
     */
    final View.OnClickListener confirmListener;
    final TextView footerText;
    final Button button3;

    ExpandMessageListener(ConsentDialogManager controller, TextView text, Button button1,
                          LinearLayout buttonLayout, Button button2, Button button3, Button confirmButton,
                          TextView subtitle, View.OnClickListener confirmListener, TextView footerText) {
        this.controller = controller;
        this.text = text;
        this.button1 = button1;
        this.buttonLayout = buttonLayout;
        this.button2 = button2;
        this.button3 = button3;
        this.confirmButton = confirmButton;
        this.subtitle = subtitle;
        this.confirmListener = confirmListener;
        this.footerText = footerText;
    }

    @Override
    public void onClick(View v) {
        text.setText(controller.context.getResources().getString(2131231914));
        // The scroll position is reset after the text changes, so the new message is shown from
        // its start and not at the offset left by the previous text.
        text.scrollTo(0, 0);
        button1.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        button3.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        subtitle.setVisibility(View.GONE);
        text.setVisibility(View.VISIBLE);
        // The confirm button gets this handler only at this click, so until then it keeps whatever
        // listener was set earlier, if any.
        confirmButton.setOnClickListener(confirmListener);
        footerText.setText(controller.context.getResources().getString(2131231916));

    }
}
