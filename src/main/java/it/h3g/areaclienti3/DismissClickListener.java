/*
 * On click, dismisses the activity's alertDialog and clears the popupOpen flag, which is static
 * and so shared by every BaseActivity.
 */
package it.h3g.areaclienti3;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final BaseActivity activity;

    DismissClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.alertDialog.dismiss();
        BaseActivity.popupOpen = false;
    }
}
