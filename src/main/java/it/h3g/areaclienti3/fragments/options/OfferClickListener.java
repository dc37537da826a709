/*
 * Click handler for product rows: reads the row position from the view's tag, stores that product
 * as the selection and opens its detail.
 */
package it.h3g.areaclienti3.fragments.options;

import android.view.View;

import it.h3g.areaclienti3.data.Product;

class OfferClickListener implements View.OnClickListener {
    final OptionsFragment owner;

    OfferClickListener(OptionsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Description strings share the list with products, so a click on one of them is ignored.
        if (owner.items.get((Integer) v.getTag()) instanceof Product) {
            owner.selectedOption = (Product) owner.items.get((Integer) v.getTag());
            owner.showOptionDetail();
        }
    }
}
