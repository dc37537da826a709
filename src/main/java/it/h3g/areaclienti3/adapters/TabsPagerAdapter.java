/*
 * Supplies the pages of a selling-detail pager: three tabbed fragments when hasTabs is set,
 * otherwise a single consent fragment. The page list is built once in the constructor and then
 * kept pointing at the fragment instances the FragmentManager actually attaches, so getPage
 * returns the live fragment. getItemPosition makes the pager rebuild its pages whenever
 * notifyDataSetChanged is called.
 */
package it.h3g.areaclienti3.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.fragments.sellingdetail.ConsentFragment;
import it.h3g.areaclienti3.fragments.sellingdetail.PartnershipFragment;
import it.h3g.areaclienti3.fragments.sellingdetail.ProductsFragment;
import it.h3g.areaclienti3.fragments.sellingdetail.SellingFragment;

import java.util.ArrayList;
import java.util.List;

public class TabsPagerAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> pages;
    private Context context;
    private boolean hasTabs;
    private String[] titles;

    public TabsPagerAdapter(FragmentManager fm, Context context, boolean hasTabs) {
        super(fm);

        this.context =context;
        this.hasTabs =hasTabs;

        pages=createPages();

        // Titles are indexed by page position, and in single-page mode only the first is read.
        titles=new String[]{this.context.getString(R.string.sales_tab1), this.context.getString(R.string.sales_tab3), this.context.getString(R.string.sales_tab2)};
    }

    @Override
    public Fragment getItem(int position) {
        return getPage(position);
    }

    public BaseFragment getPage(int index){
        // Without tabs, every index maps to the single page at 0.
        return pages.get(hasTabs?index:0);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter may return a fragment the FragmentManager already holds, e.g. one
        // restored after recreation, instead of the one from getItem. Inserting it at position and
        // then removing the shifted old entry swaps it into the list without changing its size,
        // e.g. [A,B,C] with B' at 1 becomes [A,B',B,C] and then [A,B',C].
        BaseFragment fragment =(BaseFragment)super.instantiateItem(container, position);
        pages.add(position,fragment);
        pages.remove(position + 1);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // always recreate pages on data change
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return pages==null?0:pages.size();
    }

    private List<BaseFragment> createPages(){
        List<BaseFragment> pages=new ArrayList<>();

        if(hasTabs){
            pages.add(new SellingFragment());
            pages.add(new ProductsFragment());
            pages.add(new PartnershipFragment());
        }else{
            pages.add(new ConsentFragment());
        }

        return pages;
    }
}
