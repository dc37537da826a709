/*
 * Closes the poll dialog and finishes the detail fragment, first clearing its stored tag and, for
 * a POLL_PREVENTION poll with optionFlag false, reloading the product list.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.View;

class PollPreventionClick implements View.OnClickListener {
    final SellingNewsAndPollDetailFragment owner;

    PollPreventionClick(SellingNewsAndPollDetailFragment owner) {
        this.owner = owner;
    }
    public void onClick(View view) {
        owner.mDialog.dismissDialog();
        // Only this branch sets the cache content and passes removeTag to the products request;
        // otherwise the tag is only removed from preferences.
        if (!owner.optionFlag && owner.type != null && owner.type.equals("POLL_PREVENTION")) {
            owner.mCache.setContent("getProductsAction");
            Bundle productsArgs = new Bundle();
            if (owner.removeTag != null) {
                owner.myPreferences.removeTag(owner.removeTag);
                productsArgs.putString("removeTag", owner.removeTag);
            }
            owner.mService.startAction("getProductsAction", productsArgs, true);
        } else if (owner.removeTag != null) {
            owner.myPreferences.removeTag(owner.removeTag);
        }
        owner.refreshMosaicoWidgets();
        owner.finishFragment();
    }
}
