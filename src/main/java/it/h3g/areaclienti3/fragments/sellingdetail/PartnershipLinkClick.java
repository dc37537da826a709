/*
 * Opens the partnership deep link through WidgetUtils.openUrl with the SellingFragment's mContext;
 * the link is fixed and not read from the tapped view.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class PartnershipLinkClick implements View.OnClickListener {
    final SellingFragment owner;

    PartnershipLinkClick(SellingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WidgetUtils.openUrl(owner.mContext, "h3g://valorepartnership/partnership");
    }
}
