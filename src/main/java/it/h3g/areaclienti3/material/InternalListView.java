package it.h3g.areaclienti3.material;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * The ListView inside a PullToRefreshListView. The owner's footer container is added as a footer
 * the first time an adapter is set, so that it comes after the items.
 */
class InternalListView extends ListView {

    final PullToRefreshListView owner;
    private boolean addedListFooter = false;

    InternalListView(PullToRefreshListView owner, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = owner;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (owner.footerContainer != null && !addedListFooter) {
            addFooterView(owner.footerContainer, null, false);
            addedListFooter = true;
        }
        super.setAdapter(adapter);
    }
}
