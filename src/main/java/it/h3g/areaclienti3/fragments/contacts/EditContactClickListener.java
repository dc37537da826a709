package it.h3g.areaclienti3.fragments.contacts;

import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.ServiceOption;

/**
 * Toggles email editing. The first click opens edit mode; a later click shows a confirm dialog
 * whose confirm button runs SaveContactClickListener.
 */
class EditContactClickListener implements View.OnClickListener {

    final it.h3g.areaclienti3.fragments.contacts.ProfileFragment fragment;

    EditContactClickListener(it.h3g.areaclienti3.fragments.contacts.ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // editRow being GONE selects the edit-mode branch. This listener never changes editRow;
        // SaveContactClickListener hides it.
        if (fragment.editRow.getVisibility() == View.GONE) {
            // rendo visibile il layout che contiene la casella dell'email nella modalita di modifica
            fragment.emailEditLayout.setVisibility(View.VISIBLE);

            // setto l'email nella box per permettere la modifica
            fragment.emailEdit.setText(fragment.emailText.getText());

            // nascondo l'email aggiornabile
            fragment.emailText.setVisibility(View.GONE);

            // rendo visibile il numero di cellulare
            if (fragment.mobileText.getText().length() > 0)
                fragment.mobileText.setVisibility(View.VISIBLE);

            // nascondo il bottone modifica recapiti
            fragment.emailEditButton.setVisibility(View.GONE);
        } else {
            // The dialog text comes from the RECTEL_001 mapping. Passing this listener lets
            // SaveContactClickListener reach the fragment's views.
            fragment.mDialog.showCustomDialog(
                    ServiceOption.translate("RECTEL_001", "recapiti",
                            "transcodifica"),
                    fragment.getString(R.string.text_cancel),
                    fragment.getString(R.string.text_confirm),
                    new SaveContactClickListener(this));
        }
    }
}
