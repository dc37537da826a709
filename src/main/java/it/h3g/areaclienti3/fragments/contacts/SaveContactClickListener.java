package it.h3g.areaclienti3.fragments.contacts;

import android.view.View;

/**
 * Confirm action of the contact dialog. It reaches the fragment's views through the parent
 * EditContactClickListener.
 */
class SaveContactClickListener implements View.OnClickListener {

    final EditContactClickListener parent;

    SaveContactClickListener(EditContactClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {

        // rendo visibile il layout che contiene la casella dell'email nella modalita di modifica
        parent.fragment.emailEditLayout.setVisibility(View.VISIBLE);

        // setto l'email nella box per permettere la modifica
        parent.fragment.emailEdit.setText(parent.fragment.emailText.getText());

        // nascondo l'email aggiornabile
        parent.fragment.emailText.setVisibility(View.GONE);

        // rendo visibile il bottone di modifica
        parent.fragment.mobileEditButton.setVisibility(View.VISIBLE);

        // nascondo il bottone modifica recapiti
        parent.fragment.emailEditButton.setVisibility(View.GONE);

        // rendo visibile il numero di cellulare
        if (parent.fragment.mobileText.getText().length() > 0)
            parent.fragment.mobileText.setVisibility(View.VISIBLE);

        // Hiding editRow makes the next click on EditContactClickListener take the edit-mode
        // branch again.
        parent.fragment.editRow.setVisibility(View.GONE);

        // The dialog is dismissed last, after every view has been updated.
        parent.fragment.mDialog.dismissDialog();
    }
}
