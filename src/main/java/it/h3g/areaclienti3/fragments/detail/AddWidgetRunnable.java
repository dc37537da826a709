/*
 * Re-adds the widget stored at index in the fragment's widget manager at that same container
 * position; removeWidgetView posts it to the UI thread after dropping the old view.
 */
package it.h3g.areaclienti3.fragments.detail;

class AddWidgetRunnable implements Runnable
{
    final MosaicoFragment fragment;
    final int index;

    AddWidgetRunnable(MosaicoFragment fragment, int index)
    {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void run()
    {
        // reinserisce il widget aggiornato nella stessa posizione
        this.fragment.addWidgetView(fragment.mWidgetManager.getWidgetAt(index), index);
    }
}
