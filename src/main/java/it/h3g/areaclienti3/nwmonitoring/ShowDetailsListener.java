/*
 * Switches the consent dialog to a details view when clicked. It sets the message text and the
 * footer from resource strings and hides the three option buttons, their layout and the subtitle.
 * It then shows the confirm button wired to the listener supplied by ConsentDialogManager. Unlike
 * ExpandMessageListener, it shows a different text and leaves the scroll position as it was.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShowDetailsListener implements View.OnClickListener {
    final ConsentDialogManager controller;
    final TextView text;
    final Button button1;
    final Button button2;
    final Button button3;
    final LinearLayout buttonLayout;
    final Button confirmButton;
    final TextView subtitle;
    final View.OnClickListener confirmListener;
    final TextView footerText;

    ShowDetailsListener(ConsentDialogManager controller, TextView text, Button button1, Button button2,
                        Button button3, LinearLayout buttonLayout, Button confirmButton, TextView subtitle,
                        View.OnClickListener confirmListener, TextView footerText) {
        this.controller = controller;
        this.text = text;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.buttonLayout = buttonLayout;
        this.confirmButton = confirmButton;
        this.subtitle = subtitle;
        this.confirmListener = confirmListener;
        this.footerText = footerText;
    }

    @Override
    public void onClick(View v) {
        text.setText(controller.context.getResources().getString(2131231922));
        button1.setVisibility(View.GONE);
        button2.setVisibility(View.GONE);
        button3.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        subtitle.setVisibility(View.GONE);
        // The message view is made visible explicitly, since the previous dialog state may have
        // hidden it.
        text.setVisibility(View.VISIBLE);
        confirmButton.setOnClickListener(confirmListener);
        // The footer is read with Context.getString, which returns the same string as
        // getResources().getString for the same ID.
        footerText.setText(controller.context.getString(2131231923));
    }
}
