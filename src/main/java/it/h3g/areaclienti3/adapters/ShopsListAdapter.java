/*
 * Lists shops held as Bundles, reading the keys name, address, type and phone into a row layout,
 * with the type string turned into a label by StoreBaseFragment.getTypeLabel. Every row shares one
 * click listener and carries its list index as a view tag, so the listener can read the tag and
 * call getShop to find the tapped shop.
 */
package it.h3g.areaclienti3.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.store.StoreBaseFragment;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class ShopsListAdapter extends BaseAdapter {

    private final String tag="ShopsListAdapter";
    private ArrayList<Bundle> shops;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;
    private Context context;

    public ShopsListAdapter(Context context,ArrayList<Bundle> shops, View.OnClickListener clickListener){
        this.shops=shops;
        this.clickListener=clickListener;
        this.context=context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Leaves every field unset; getCount then reports 0, so no rows are requested.
     */
    public ShopsListAdapter() {

    }

    @Override
    public int getCount() {
        return shops==null?0:shops.size();
    }

    public Bundle getShop(int position){
        // An index at or past the end gives null rather than an exception.
        return position<shops.size()?shops.get(position):null;
    }

    @Override
    public Object getItem(int i) {
        return getShop(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so a shop is identified by the view tag set in getView, not by
        // item id.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = view;
        if (rowView == null) {
            rowView = inflater.inflate(R.layout.shop_list_item, viewGroup, false);
        }

        Bundle shop = getShop(i);

        rowView.setOnClickListener(clickListener);
        // The index is set on every bind, so a recycled row always carries its current position
        // for the shared listener.
        rowView.setTag(i);

        TextViewCustom txt=(TextViewCustom)rowView.findViewById(R.id.shop_name_txt);
        txt.setText(shop.getString("name"));

        txt=(TextViewCustom)rowView.findViewById(R.id.shop_addr_txt);
        // The address, type and phone views are optional in the layout: a missing one is logged as
        // a warning and skipped, while the name view above must exist.
        if(txt!=null){
            txt.setText(shop.getString("address"));
        }else{
            Utils.logWarning(tag, "ADDRESS TXT NOT FOUND");
        }

        txt=(TextViewCustom)rowView.findViewById(R.id.shop_type_txt);
        if(txt!=null){
            txt.setText(StoreBaseFragment.getTypeLabel(shop.getString("type"), context));
        }else{
            Utils.logWarning(tag,"TYPE TXT NOT FOUND");
        }

        txt=(TextViewCustom)rowView.findViewById(R.id.shop_phone_txt);
        if(txt!=null){
            txt.setText(shop.getString("phone"));
        }else{
            Utils.logWarning(tag, "PHONE TXT NOT FOUND");
        }

        return rowView;
    }
}
