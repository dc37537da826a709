/*
 * Handles taps in the password-code list. It requires a non-blank key, builds a new CodeService
 * from the tapped one, and replaces "$password" in its text and extra with the key. It then opens
 * UssdServiceDetailFragment with that service and Action ACTION_SHOW_USSD_SERVICE.
 */
package it.h3g.areaclienti3.ussdservices;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import it.h3g.areaclienti3.fragments.BaseFragment;

class StringServiceClickListener implements AdapterView.OnItemClickListener {
    final StringServicesFragment fragment;

    StringServiceClickListener(StringServicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // trim makes a key of only spaces count as empty.
        if (this.fragment.keyInput.getText().toString().trim().length() <= 0) {
            this.fragment.mDialog.showIconMessage(this.fragment.getString(2131231367), 1);
            return;
        }
        CodeService mainService = (CodeService) parent.getAdapter().getItem(position);
        // The header row at position 0 has null data, so tapping it stops here.
        if (mainService == null) {
            return;
        }
        // Replacements are applied to the new object rather than to the list item.
        CodeService service = new CodeService(mainService);
        if (this.fragment.keyInput.length() > 0) {
            String key = this.fragment.keyInput.getText().toString();
            // For example, text "*1*$password#" with key "42" becomes "*1*42#". The extra string
            // is changed the same way.
            String first = service.getText().replace("$password", key);
            String second = service.getExtra().replace("$password", key);
            service.setText(first);
            service.setExtra(second);
        }
        BaseFragment fragment = new UssdServiceDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("Action", "ACTION_SHOW_USSD_SERVICE");
        args.putParcelable("EXTRA_SERVICE", service);
        fragment.setArguments(args);
        this.fragment.openNewFragment(fragment);
    }
}
