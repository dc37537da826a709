/*
 * On click, starts WebViewActivity with page "manifestazioneconsenso", origin "LightRegistration"
 * and the activity's current pendingText as the title.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.view.View;

class ConsentPageClickListener implements View.OnClickListener {
    final LightRegistrationActivity activity;

    ConsentPageClickListener(LightRegistrationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.WebViewActivity");
        intent.putExtra("page", "manifestazioneconsenso");
        intent.putExtra("from", "LightRegistration");
        // pendingText is read at click time, not when the listener is built.
        intent.putExtra("title", activity.pendingText);
        activity.startActivity(intent);
    }
}
