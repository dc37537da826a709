/*
 * Pull-to-refresh callback for the messages scroll view; each pull reloads the message list
 * through loadMessages, with the loading indicator requested.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.widget.ScrollView;

import it.h3g.areaclienti3.material.library.pulltorefresh.OnRefreshListener;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullToRefreshBase;

final class MessagesRefreshListener implements OnRefreshListener<ScrollView> {
    private final MyMessagesFragment fragment;

    MessagesRefreshListener(MyMessagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
        fragment.loadMessages(true);
    }
}
