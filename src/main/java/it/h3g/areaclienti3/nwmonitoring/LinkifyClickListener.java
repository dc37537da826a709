/*
 * Reveals a linked text line in the consent dialog when clicked. It hides the button and one text
 * view, replaces the other text with a resource string, and turns matches of the given pattern in
 * the link view into links.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.util.regex.Pattern;

class LinkifyClickListener implements View.OnClickListener {
    final ConsentDialogManager controller;
    final Button button;
    final TextView text1;
    final TextView text2;
    final TextView linkText;
    final Pattern linkPattern;

    LinkifyClickListener(ConsentDialogManager controller, Button button, TextView text1, TextView text2,
                         TextView linkText, Pattern linkPattern) {
        this.controller = controller;
        this.button = button;
        this.text1 = text1;
        this.text2 = text2;
        this.linkText = linkText;
        this.linkPattern = linkPattern;
    }

    @Override
    public void onClick(View v) {
        button.setVisibility(View.GONE);
        text1.setVisibility(View.GONE);
        text2.setText(controller.context.getResources().getString(2131231919));
        linkText.setVisibility(View.VISIBLE);
        // Each match is appended to the fixed custom-scheme prefix, so tapping it fires an intent
        // for that scheme instead of opening a web page.
        Linkify.addLinks(linkText, linkPattern, "it.h3g.privacy://consenso");
    }
}
