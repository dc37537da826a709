/*
 * Click handler on SellingFragment that requests poll details for the Contact whose index is
 * stored in the view's Integer tag. It sends the contact's value as id, its code as type, the list
 * label as removeTag and section "1", and it ignores any exception from the request.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.data.Contact;

class PollClickListener implements View.OnClickListener {
    final SellingFragment fragment;

    PollClickListener(SellingFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Contact contact = this.fragment.productsData.getContact(((Integer)view.getTag()).intValue());
        Bundle bundle = new Bundle();
        bundle.putString("id", contact.getValue());
        bundle.putString("type", contact.getCode());
        bundle.putString("removeTag", this.fragment.productsData.getLabel());
        bundle.putString("section", "1");

        try {
            this.fragment.mService.startAction("getValuePollDetails", bundle, true);
        } catch (Exception ignored) {
        }

    }
}
