/*
 * Opens the fixed products deep link via WidgetUtils.openUrl, using the SellingFragment's
 * getContext rather than a stored context.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

import it.h3g.areaclienti3.widget.actions.WidgetUtils;

class ProductsLinkClick implements View.OnClickListener {
    final SellingFragment owner;

    ProductsLinkClick(SellingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        WidgetUtils.openUrl(owner.getContext(), "h3g://valoreprodotti/prodotti");
    }
}
