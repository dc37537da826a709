/*
 * Runs when the external-link dialog opened for a BANNER_LINK partnership item is clicked. It
 * reads the banner id and URL that PartnershipItemClickListener stored on the fragment, sends a
 * banner report, opens the URL, logs it and dismisses the dialog.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.util.BannerReporter;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class BannerLinkDialogListener implements View.OnClickListener {
    final PartnershipItemClickListener owner;

    BannerLinkDialogListener(PartnershipItemClickListener owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // If no banner URL was stored, the click does nothing and the dialog stays open.
        if(this.owner.fragment.bannerUrl != null) {
            BannerReporter bannerReporter = new BannerReporter(this.owner.fragment.myPreferences.getUserId(), "3", this.owner.fragment.myPreferences.getTrackingId(), this.owner.fragment.bannerId);
            bannerReporter.sendBannerReport();
            WidgetUtils.openUrl(this.owner.fragment.mContext, this.owner.fragment.bannerUrl);
            Utils.logInfo(PartnershipFragment.TAG, "Open External Url = " + this.owner.fragment.bannerUrl);
            this.owner.fragment.mDialog.dismissDialog();
        }
    }
}
