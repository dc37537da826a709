/*
 * Handles a click on a partnership row. It picks the Subscriber at the row view's id from the
 * fragment's partnershipData and dispatches on its status, either requesting poll or news details
 * from the service or opening the external-link dialog.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.View;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.Subscriber;

class PartnershipItemClickListener implements View.OnClickListener {
    final PartnershipFragment fragment;

    PartnershipItemClickListener(PartnershipFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        // The row view's id is used as the index into partnershipData.
        Subscriber subscriber = this.fragment.partnershipData.getItem(view.getId());
        Bundle bundle;
        String type = subscriber.getStatus();

        if (type!=null) {
            // Subscriber fields carry other data here: number is the item id, status the item kind
            // and type the link URL. Unknown kinds and a null status do nothing.
            if (type.equals("POLL_PARTNERSHIP")) {
                bundle = new Bundle();
                bundle.putString("id", subscriber.getNumber());
                bundle.putString("type", subscriber.getStatus());
                bundle.putString("section", "3");
                try {
                    // Any exception from starting the request is swallowed, so the click then has
                    // no visible effect.
                    this.fragment.mService.startAction("getValuePollDetails", bundle, true);
                } catch (Exception ignored) {
                }

            } else if (type.equals("BANNER_LINK")) {
                this.fragment.bannerId = subscriber.getNumber();
                this.fragment.bannerUrl = subscriber.getType();
                // The listener handed to the dialog later reads the bannerId and bannerUrl stored
                // just above.
                this.fragment.mDialog.showOrOpenUrl(this.fragment.getString(R.string.msg_external_link), subscriber.getType(), new BannerLinkDialogListener(this));

            }else if (type.equals("NEWS_PARTNERSHIP")) {
                bundle = new Bundle();
                bundle.putString("id", subscriber.getNumber());
                bundle.putString("type", subscriber.getStatus());
                bundle.putString("section", "3");
                try {
                    this.fragment.mService.startAction("getValueNewsDetails", bundle, true);
                } catch (Exception ignored) {
                }
            }
        }
    }
}
