/*
 * Rating-dialog action: it records rating choice 2, opens the app's own store page through a
 * market URI, and then cancels the dialog.
 */
package it.h3g.areaclienti3;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class MarketClickListener implements View.OnClickListener {
    final BaseActivity activity;

    MarketClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.preferences.setRatingChoice(2);
        Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
        activity.startActivity(new Intent("android.intent.action.VIEW").setData(uri));
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
        activity.alertDialog.cancel();
    }
}
