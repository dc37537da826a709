/*
 * Handles the action button of the incompatibility panel shown by OptionsFragment2. Depending on
 * flags of the product's ActionItem, it either shows a text dialog built from one of the item's
 * HTML fields, or traces the choice and opens ConfirmOptionFragment. The confirm screen receives
 * the selected label index and the product as arguments.
 */
package it.h3g.areaclienti3.fragments.options;

import android.os.Bundle;
import android.text.Html;
import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;

class IncompatibilityActionClickListener implements View.OnClickListener {
    final OptionsFragment2 fragment;

    IncompatibilityActionClickListener(OptionsFragment2 pOptionsFragment2) {
        fragment = pOptionsFragment2;
    }

    @Override
    public void onClick(View v) {
        if (fragment.optionsData.getDetails().getEditable()) { // non permetto l'interazione con l'utente
            fragment.mDialog.showTextMessage("Opzioni e Servizi", fragment.getString(R.string.rb_generic_error_description), Html.fromHtml(fragment.optionsData.getDetails().getIcon()).toString());
        } else if (fragment.optionsData.getDetails().getVisible()) {  // visualizzo un box cliccando sul bottone
            fragment.sendTraceRequest();
            fragment.mDialog.showTextMessage("Opzioni e Servizi", fragment.getString(R.string.rb_generic_error_description), Html.fromHtml(fragment.optionsData.getDetails().getUrl()).toString());
        } else if (!fragment.optionsData.getDetails().getBillable()) {
            fragment.sendTraceRequest();
            fragment.mDialog.showTextMessage("Opzioni e Servizi", fragment.getString(R.string.rb_generic_error_description), Html.fromHtml(fragment.optionsData.getDetails().getLabel()).toString());
        } else {

            // A visible selector with an index of -1 or lower means no label is chosen, so a
            // validation message replaces the navigation.
            if (fragment.labelSelector.getVisibility() == View.VISIBLE && fragment.selectedOptionIndex <= -1) {
                fragment.mDialog.showIconMessage(fragment.getString(R.string.incompatibility_validation), 2);
            } else {

                fragment.sendTraceRequest();
                BaseFragment nextFragment = new ConfirmOptionFragment();

                Bundle bundle = new Bundle();
                // The index and the product are passed as serializable arguments under these two
                // keys.
                bundle.putSerializable("indexOptionConfirm", fragment.selectedOptionIndex);
                bundle.putSerializable("optionsData", fragment.optionsData);
                nextFragment.setArguments(bundle);
                fragment.openNewFragment(nextFragment);
            }
        }
    }
}
