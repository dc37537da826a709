/*
 * Click handler that opens the in-app web page activity on the email data-processing authorisation
 * page. It names the target by explicit package and class, and passes the page key and the caller
 * name as extras.
 */
package it.h3g.areaclienti3.fragments.contacts;

import android.content.Intent;
import android.view.View;

class WebViewIntentClickListener implements View.OnClickListener {

    final it.h3g.areaclienti3.fragments.contacts.ProfileFragment fragment;

    WebViewIntentClickListener(it.h3g.areaclienti3.fragments.contacts.ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intentAutorizzazione = new Intent();
        intentAutorizzazione
                .setClassName("it.h3g.areaclienti3",
                        "it.h3g.areaclienti3.WebViewActivity");

        intentAutorizzazione.putExtra("page",
                "autorizzazionetrattamento_email");

        intentAutorizzazione.putExtra("from", "PersonalAddressActivity");
        // The launch goes through the fragment, so the fragment must be attached to an activity
        // when the click arrives.
        fragment.startActivity(intentAutorizzazione);
    }
}
