/*
 * List adapter that shows each Bundle as a card row with its "name" text and, when the bundle has
 * a "province" key, the province in parentheses. Rows are recycled through the convertView
 * argument. Every row shares a single click listener and has its position as its view id.
 */
package it.h3g.areaclienti3.adapters;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.material.TextViewCustom;

import java.util.ArrayList;

public class BundleAdapter extends BaseAdapter {
    protected View.OnClickListener clickListener;
    protected ArrayList<Bundle> bundles;
    private LayoutInflater inflater;

    /**
     * Leaves every field null, so getCount or getView on an instance built this way throws.
     */
    public BundleAdapter() {

    }

    public BundleAdapter(Context context, ArrayList<Bundle> bundles, View.OnClickListener itemClickListener) {
        super();

        this.bundles = bundles;
        this.clickListener = itemClickListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return this.bundles.size();
    }

    public Bundle getBundle(int position) {
        // Returns null for a position at or past the end. A negative position still throws from
        // ArrayList.get.
        return position < this.bundles.size() ? this.bundles.get(position) : null;
    }

    /**
     * Every row reports id 0. The position is carried by the view id set in getView.
     */
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getBundle(position);
    }

    public View getView(int position, View view, ViewGroup parent) {
        // The recycled view is cast directly, so it must come from the same entry_card_refined
        // layout.
        RelativeLayout row = (RelativeLayout) view;

        if (row == null) {
            row = (RelativeLayout) this.inflater.inflate(R.layout.entry_card_refined, parent, false);
        }

        Bundle bundle = getBundle(position);

        TextViewCustom nameTV = (TextViewCustom) row.findViewById(R.id.name_tag);

        row.setOnClickListener(this.clickListener);
        // The shared listener receives only the view, so the row's position is stored as its id. A
        // recycled row is given the new position each time.
        row.setId(position);

        String name = bundle.getString("name");
        // Example: name "Roma" with province "RM" shows "Roma (RM)". A province key holding null
        // shows "Roma (null)".
        if (bundle.containsKey("province")) {
            name += " (" + bundle.getString("province") + ")";
        }

        nameTV.setText(name);

        return row;
    }
}
