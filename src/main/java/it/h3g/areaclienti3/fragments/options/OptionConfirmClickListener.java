/*
 * Runs when the user confirms the option dialog: it hides the keyboard, fills the request bundle
 * from the fragment's fields, starts a service action and then dismisses the dialog. With
 * fragment.needsConfirm the bundle carries optionCode, value and updateType, and controlOption
 * picks activate (0), deactivate (1) or update (any other value). Without it the bundle carries
 * optionCode, partnerMsisdn and, when a package is selected, packageId. In that case values other
 * than 0 and 1 send auto-refill options through sendOptionRequest and activate the rest.
 */
package it.h3g.areaclienti3.fragments.options;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.util.Utils;

class OptionConfirmClickListener implements View.OnClickListener {

    final OptionActionClickListener listener;
    final Bundle bundle;

    OptionConfirmClickListener(OptionActionClickListener listener, Bundle bundle) {
        this.bundle = bundle;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        Utils.hideKeyboard(this.listener.fragment.rootView.getWindowToken(), this.listener.fragment.mContext);
        //vecchio controllo per la gestione del confirm
        if (this.listener.fragment.needsConfirm) {
            //solito caso -> messaggio di conferma della registrazione
            if (this.listener.fragment.optionsData.isHidden() && this.listener.fragment.optionsData.isMandatory()) {
                //Autorefill + phone number
                if (this.listener.fragment.switchState == 0) {
                    // For hidden mandatory options, resets the phone field to label3 without its
                    // first three characters when switchState is 0, and otherwise resets the
                    // switch to the stored renewable flag. subtitle, already set earlier, is not
                    // touched.
                    this.listener.fragment.phoneInput.setText(this.listener.fragment.optionsData.getLabel3().substring(3));
                } else {
                    this.listener.fragment.autoRefillSwitch.setChecked(this.listener.fragment.optionsData.isRenewable());
                }
            }

            // A selected package overrides lastMessage and subtitle with "changePackage" and the
            // package's product id.
            if (this.listener.fragment.optionsData.hasPackages() && this.listener.fragment.packageData != null) {
                this.listener.fragment.lastMessage = "changePackage";
                this.listener.fragment.subtitle = this.listener.fragment.packageData.getProductId();
            }

            bundle.putString("optionCode", this.listener.fragment.optionsData.getKey());
            bundle.putString("value", this.listener.fragment.subtitle);
            bundle.putString("updateType", this.listener.fragment.lastMessage);

            if (this.listener.fragment.controlOption == 0) {
                this.listener.fragment.mService.startAction("activateOptionAction", bundle, true);
            } else if (this.listener.fragment.controlOption == 1) {
                this.listener.fragment.mService.startAction("deactivateOptionAction", bundle, true);
            } else {
                this.listener.fragment.mService.startAction("updateOptionAction", bundle, true);
            }

        } else {
            //nuovo caso d'uso -> subito attivo l'opzione
            bundle.putString("optionCode", this.listener.fragment.optionsData.getKey());
            // A subtitle equal to "39true" or "39false", ignoring case, is sent as an empty
            // partnerMsisdn; a null subtitle is sent as null.
            if (this.listener.fragment.subtitle != null && (this.listener.fragment.subtitle.equalsIgnoreCase("39false") || this.listener.fragment.subtitle.equalsIgnoreCase("39true"))) {
                this.listener.fragment.subtitle = "";
            }
            bundle.putString("partnerMsisdn", this.listener.fragment.subtitle);
            if (this.listener.fragment.optionsData.hasPackages() && this.listener.fragment.packageData != null) {
                bundle.putString("packageId", this.listener.fragment.packageData.getProductId());
            }

            if (this.listener.fragment.controlOption == 0) {
                this.listener.fragment.mService.startAction("activateOptionAction", bundle, true);
            } else if (this.listener.fragment.controlOption == 1) {
                this.listener.fragment.mService.startAction("deactivateOptionAction", bundle, true);
            } else if (this.listener.fragment.optionsData.isAutorefill()) {
                this.listener.fragment.sendOptionRequest(bundle);
            } else {//caso default -> esegue l'attivazione
                this.listener.fragment.mService.startAction("activateOptionAction", bundle, true);
            }
        }

        this.listener.fragment.mDialog.dismissDialog();
    }
}
