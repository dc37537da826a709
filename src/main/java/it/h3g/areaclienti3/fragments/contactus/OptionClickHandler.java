/*
 * Sends FAQ usefulness feedback. The clicked view's Boolean tag says whether the answer helped; it
 * is sent with the question text as faqHelpAction, and buttonChoiceState records the same answer.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.os.Bundle;
import android.view.View;

class OptionClickHandler implements View.OnClickListener {
    final ContactUsFragment fragment;

    OptionClickHandler(ContactUsFragment fragment) { this.fragment = fragment; }

    public void onClick(View v) {
        Bundle info = new Bundle();
        // The tag must be a non-null Boolean, because it is unboxed here.
        info.putBoolean("faqHelpAnswer", (boolean) v.getTag());
        info.putString("faq", fragment.questionRow.getText());

        if ((boolean) v.getTag()) {
            info.putString("useful", "1");
            fragment.buttonChoiceState = true;
            fragment.mService.startAction("faqHelpAction", info, false);
        } else {
            info.putString("useful", "0");
            fragment.buttonChoiceState = false;
            fragment.mService.startAction("faqHelpAction", info, false);
        }
    }
}
