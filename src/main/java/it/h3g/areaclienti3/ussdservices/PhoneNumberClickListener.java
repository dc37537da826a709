package it.h3g.areaclienti3.ussdservices;

import android.view.View;
import android.widget.AdapterView;

class PhoneNumberClickListener implements AdapterView.OnItemClickListener {
    final AnsweringMachineFragment fragment;

    PhoneNumberClickListener(AnsweringMachineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // An empty field stops here with a dialog. Whitespace-only input is not rejected because
        // the text is not trimmed.
        if (this.fragment.phoneInput.getText().toString().length() == 0) {
            this.fragment.mDialog.showIconMessage(this.fragment.getString(2131231221), 2);
            return;
        }
        UssdService service = (UssdService) parent.getAdapter().getItem(position);
        if (service == null) {
            return;
        }
        // Labels are set on the copy getParent returns, and the copy is opened, so the list item
        // keeps its "$phone" placeholder for the next number.
        UssdService filled = service.getParent();
        filled.setLabels("$phone", this.fragment.phoneInput.getText().toString());
        this.fragment.openService(filled);
    }
}
