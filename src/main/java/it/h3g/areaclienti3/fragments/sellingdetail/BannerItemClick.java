/*
 * Opens the detail of a tapped banner item from the owning SellingFragment's adapter, choosing the
 * action by the item's type string. Poll and news partnerships start a service request with id,
 * type and section, and links go through the leave-app dialog.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.widget.model.ContractDetails;

class BannerItemClick implements View.OnClickListener {
    final SellingFragment owner;

    BannerItemClick(SellingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must hold the Integer index of the item in the adapter's contract list; a
        // tag of any other type fails the cast.
        ContractDetails detail = owner.adapter.getContracts().get((Integer) v.getTag());
        // The value read through getEndDate serves as the item type here; a null or unknown type
        // does nothing.
        String type = detail.getEndDate();
        if (type != null) {
            if (type.equals("POLL_PARTNERSHIP")) {
                Bundle args = new Bundle();
                args.putString("id", detail.getContractId());
                args.putString("type", detail.getEndDate());
                args.putString("section", "1");

                // An exception from startAction is caught and dropped, leaving nothing shown.
                try {
                    owner.mService.startAction("getValuePollDetails", args, true);
                } catch (Exception e) {
                }
            } else if (type.equals("BANNER_LINK")) {
                // For a BANNER_LINK, the start-date value holds the page to open and the contract
                // id is kept as pollId; both are stored on the owner before the dialog receives
                // pageId.
                owner.pageId = detail.getStartDate();
                owner.pollId = detail.getContractId();
                owner.mDialog.showOrOpenUrl(owner.getString(R.string.leavingAppCleaned), owner.pageId, new ExternalUrlClickListener(this));
            } else if (type.equals("NEWS_PARTNERSHIP")) {
                Bundle args = new Bundle();
                args.putString("id", detail.getContractId());
                args.putString("type", detail.getEndDate());
                args.putString("section", "1");

                try {
                    owner.mService.startAction("getValueNewsDetails", args, true);
                } catch (Exception e) {
                }
            }
        }
    }
}
