/*
 * Click handler for an external-link dialog, reached through the fragment held at owner.owner. It
 * reports the banner, opens that fragment's pageId as a URL, logs it and closes the dialog.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.util.BannerReporter;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class ExternalUrlClickListener implements View.OnClickListener {
    final BannerItemClick owner;

    ExternalUrlClickListener(BannerItemClick owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        // pageId holds the URL here; when it is null nothing happens and the dialog stays open.
        // The report uses pollId as its banner id.
        if(this.owner.owner.pageId != null) {
            BannerReporter bannerReporter = new BannerReporter(this.owner.owner.myPreferences.getUserId(), "1", this.owner.owner.myPreferences.getTrackingId(), this.owner.owner.pollId);
            bannerReporter.sendBannerReport();
            WidgetUtils.openUrl(this.owner.owner.getContext(), this.owner.owner.pageId);
            Utils.logInfo(SellingFragment.TAG, "Open External Url = " + this.owner.owner.pageId);
            this.owner.owner.mDialog.dismissDialog();
        }
    }
}
