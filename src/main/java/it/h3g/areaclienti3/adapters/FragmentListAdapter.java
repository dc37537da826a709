/*
 * Backs a view pager with fragments appended through addFragment, and getItem and getCount both
 * read that one list, so pages appear in the order they were added.
 */
package it.h3g.areaclienti3.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import it.h3g.areaclienti3.fragments.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments=new ArrayList<>();

    public FragmentListAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return getFragment(i);
    }

    public BaseFragment getFragment(int index){
        // An empty list yields null instead of an index error, but a non-empty list still throws
        // for an index at or past its size.
        return (fragments!=null&&fragments.size()>0)?fragments.get(index):null;
    }

    @Override
    public int getCount() {
        return fragments==null?0:fragments.size();
    }

    public void addFragment(BaseFragment fragment){
        fragments.add(fragment);
    }
}
