/*
 * Validates EmailDetailFragment's two email fields and, once every check passes, asks the service
 * to register the address for electronic invoices. The checks run in a fixed order and only the
 * first failing one shows its message, so fixing one error can reveal the next.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.util.Utils;

class RegisterEmailClickListener implements OnClickListener {
    final EmailDetailFragment fragment;

    RegisterEmailClickListener(final EmailDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String firstEmail = fragment.emailField.getText().toString();
        String secondEmail = fragment.confirmEmailField.getText().toString();

        // A missing account detail is checked first and reported as an API error, before any field
        // content is looked at.
        if (fragment.accountDetail == null) {
            fragment.mDialog.showTextMessage("CONTO", fragment.getString(R.string.MY_USIM_API_ERROR), fragment.getString(R.string.MY_USIM_API_ERROR_TITLE));
        } else if (firstEmail == null || secondEmail == null || firstEmail.equals("") || secondEmail.equals("")) {
            fragment.mDialog.showTextMessage("CONTO", fragment.getString(R.string.EMPTY_EMAIL), fragment.getString(R.string.EMPTY_EMAIL_TITLE));
        } else if (!firstEmail.equals(secondEmail)) {
            fragment.mDialog.showTextMessage("CONTO", fragment.getString(R.string.MATCH_EMAIL), fragment.getString(R.string.MATCH_EMAIL_TITLE));
        } else if (!Utils.isValidEmail(firstEmail)) {
            fragment.mDialog.showTextMessage("CONTO", fragment.getString(R.string.VALID_EMAIL), fragment.getString(R.string.VALID_EMAIL_TITLE));
        } else if (!fragment.consentCheckBox.isChecked()) {
            fragment.mDialog.showTextMessage("CONTO", fragment.getString(R.string.CONSENT_EMAIL), fragment.getString(R.string.CONSENT_EMAIL_TITLE));
        } else {
            Utils.logInfo(fragment.logTag, "set billing email");
            Bundle bundle = new Bundle();
            // The account's name is sent as "user", and the type is fixed to "ACCOUNT".
            bundle.putString("mail", firstEmail);
            bundle.putString("user", fragment.accountDetail.getName());
            bundle.putString("type", "ACCOUNT");
            fragment.mService.startAction("registerElectronicInvoice", bundle, true);
        }
    }
}
