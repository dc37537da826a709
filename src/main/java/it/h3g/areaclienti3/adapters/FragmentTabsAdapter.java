/*
 * Supplies pager tabs from two parallel lists, fragments and titles, which addFragment fills
 * together, so index i in one list matches index i in the other. getItem returns the stored
 * fragment, and instantiateItem replaces the stored entry with the fragment the FragmentManager
 * actually attaches. That keeps getFragment pointing at the live instance after the framework
 * restores or reuses a fragment.
 */
package it.h3g.areaclienti3.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.detail.MosaicoFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabsAdapter extends FragmentPagerAdapter {
    private List<BaseFragment> fragments;
    private List<String> titles;

    private Context context;

    public FragmentTabsAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);

        this.context = context;
        this.fragments = new ArrayList<BaseFragment>();
        this.titles = new ArrayList<String>();
    }

    public BaseFragment getFragment(int pos) {
        return fragments.get(pos);
    }

    /**
     * A fragment that already exists for this position is reused by the superclass rather than
     * created through getItem.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);

        // Inserting at position and then removing index position+1 replaces the old entry. For
        // example, with [A, B, C] and position 1, the list becomes [A, B', B, C] and then [A, B',
        // C], so the size does not change.
        fragments.add(position, fragment);
        fragments.remove((position + 1));

        return fragment;
    }

    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getCount() {
        // The count follows the fragment list only. titles must be kept at least as long, or
        // getPageTitle throws.
        return this.fragments == null ? 0 : this.fragments.size();
    }

    public int getItemPosition(Object object) {
        // Returns 0 for MosaicoFragment instances and 1 for any other object.
        return object instanceof MosaicoFragment ? 0 : 1;
    }

    public void addFragment(BaseFragment fragment, String title) {
        // Tabs must be added in display order and before the pager first asks for the count.
        this.fragments.add(fragment);
        this.titles.add(title);
    }

    @Override
    public Fragment getItem(int arg0) {
        return getFragment(arg0);
    }
}
