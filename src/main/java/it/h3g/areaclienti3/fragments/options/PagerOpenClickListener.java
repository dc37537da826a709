/*
 * Help button handler, installed by OptionsFragment only for consumer users: it asks the hosting
 * PagerActivity to reopen the fragment at position 20.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

import it.h3g.areaclienti3.PagerActivity;

class PagerOpenClickListener implements View.OnClickListener {
    final OptionsFragment owner;

    PagerOpenClickListener(OptionsFragment owner) {
        this.owner = owner;
    }

    // Apertura pagina condizionale aggiunta nell'HELP
    @Override
    public void onClick(View view) {
        ((PagerActivity) owner.getActivity()).reopenFragmentAt(20, true);
    }
}
