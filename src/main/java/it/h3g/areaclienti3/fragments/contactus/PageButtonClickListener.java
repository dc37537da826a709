/*
 * Changes the message page without a new request: arrows add their tag offset to currentPage,
 * numbered buttons carry the target page, and the fragment re-slices lastResult and rebuilds the
 * list.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

final class PageButtonClickListener implements View.OnClickListener {
    private final MyMessagesFragment fragment;

    PageButtonClickListener(MyMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int page;
        if (view instanceof ImageButton) {
            // An arrow's page is relative, e.g. previous on page 4 gives 4 + (-1) = 3.
            page = fragment.currentPage + (int) view.getTag();
        } else {
            page = (int) view.getTag();
        }

        Bundle bun = new Bundle();
        bun.putString("proposition", fragment.myPreferences.getProposition());
        bun.putString("msisdn", fragment.myPreferences.getMsisdn());
        bun.putBoolean("returnContMail", true);
        bun.putInt("page", page);
        // currentPage is set before loadPageRows, because the slice is computed from it.
        fragment.currentPage = page;
        fragment.loadPageRows(fragment.lastResult);
        fragment.refreshList();
    }
}
