/*
 * Opens the phone dialer prefilled with the number shown in the store details fragment's phone
 * view when that view is clicked. If no app can handle the dial request, it logs the failure
 * instead of crashing.
 */
package it.h3g.areaclienti3.fragments.store;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class DialClickListener implements View.OnClickListener {

    final StoreDetailsFragment fragment;


    DialClickListener(StoreDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        try {
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            // The text is read at click time, so it is whatever fillDetails last put in the view.
            callIntent.setData(Uri.parse("tel:" + fragment.phoneView.getText().toString()));
            fragment.startActivity(callIntent);
        } catch (ActivityNotFoundException activityException) {
            Utils.logDebugError("Calling a Phone Number", "Call failed", activityException);
        }
    }
}
