/*
 * On click, starts WebViewActivity with the extras page "autorizzazionetrattamento", from
 * "LightRegistration" and title set to the activity's current pendingText.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.view.View;

class AuthorizationPageClickListener implements View.OnClickListener {
    final LightRegistrationActivity activity;

    AuthorizationPageClickListener(LightRegistrationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent();
        // The target is named by package and class strings, so renaming WebViewActivity is not
        // caught at compile time.
        intent.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.WebViewActivity");
        intent.putExtra("page", "autorizzazionetrattamento");
        intent.putExtra("from", "LightRegistration");
        intent.putExtra("title", activity.pendingText);
        activity.startActivity(intent);
    }
}
