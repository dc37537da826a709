package it.h3g.areaclienti3.fragments.sellingdetail;

import android.view.View;

class ChildTagClick implements View.OnClickListener {
    final SellingFragment owner;

    ChildTagClick(SellingFragment owner) {
        this.owner = owner;
    }

    /**
     * The clicked view's tag must be an Integer page index, or the cast throws.
     */
    @Override
    public void onClick(View v) {
        // only a ValoreFragment parent can switch to the page stored in the view's tag
        if (owner.getParentFragment() instanceof ValoreFragment) {
            ((ValoreFragment) owner.getParentFragment()).selectPage((Integer) v.getTag());
        }
    }
}
