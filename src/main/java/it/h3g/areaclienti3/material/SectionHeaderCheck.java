package it.h3g.areaclienti3.material;

import android.widget.ListAdapter;

/**
 * An adapter for PinnedSectionListView: tells which item view types are section headers, the
 * rows that stay pinned at the top while their section scrolls.
 */
public interface SectionHeaderCheck extends ListAdapter {

    /**
     * @param viewType a value of getItemViewType
     */
    boolean isSectionHeader(int viewType);
}
