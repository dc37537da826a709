/*
 * Click handler on the ProductsFragment poll area that requests getValuePollDetails for the
 * fragment's current product, which is the first contact of the last result. It sends that list's
 * label as removeTag and section "2", and any exception is ignored.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.View;

class ProductPollClickListener implements View.OnClickListener {
    final ProductsFragment fragment;

    ProductPollClickListener(ProductsFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("id", this.fragment.product.getValue());
        bundle.putString("type", this.fragment.product.getCode());
        bundle.putString("removeTag", this.fragment.productList.getLabel());
        bundle.putString("section", "2");

        try {
            this.fragment.mService.startAction("getValuePollDetails", bundle, true);
        } catch (Exception e) {
        }
    }
}
