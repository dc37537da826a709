/*
 * Hides the first-use notice and records that it was seen, so onCreateView does not show it again.
 */
package it.h3g.areaclienti3.tremobility;

import android.view.View;

class DismissNoticeListener implements View.OnClickListener {

    final TicketListFragment mListener;

    DismissNoticeListener(TicketListFragment listener) {
        mListener = listener;
    }


    @Override
    public void onClick(View v) {
        // INVISIBLE keeps the layout's space rather than collapsing it.
        mListener.noticeLayout.setVisibility(View.INVISIBLE);
        TicketPrefs.setTutorialShown(mListener.mContext, true);
    }
}
