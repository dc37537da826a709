/*
 * List adapter for BillLine entries. Each row is a freshly inflated billdetail_entry_mosaico
 * layout whose four text views show the entry's title, value box, subtitle and description box,
 * each trimmed of surrounding whitespace.
 */
package it.h3g.areaclienti3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.BillLine;
import it.h3g.areaclienti3.material.TextViewCustom;

import java.util.ArrayList;

public class EntryAdapter extends BaseAdapter {

    private ArrayList<BillLine> entries;
    private LayoutInflater inflater;
    private Context context;

    public EntryAdapter(Context context, ArrayList<BillLine> entries) {
        super();

        this.entries = entries;
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        // The list is not null-checked, so a null list makes the count call throw.
        return this.entries.size();
    }

    public BillLine getEntry(int position) {
        // Returns null past the end. A negative position throws from ArrayList.get.
        return position < this.entries.size() ? this.entries.get(position) : null;
    }

    /**
     * Every item reports id 0.
     */
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public View getView(int position, View view, ViewGroup parent) {
        // convertView is ignored and a new row is inflated on every call, with no parent given for
        // layout parameters.
        RelativeLayout row = (RelativeLayout) this.inflater.inflate(R.layout.billdetail_entry_mosaico, null);

        TextViewCustom bodyText = (TextViewCustom) row.findViewById(R.id.vr_tag);

        TextViewCustom valueText = (TextViewCustom) row.findViewById(R.id.vr_tag2);
        TextViewCustom dateText = (TextViewCustom) row.findViewById(R.id.vr_tag3);
        TextViewCustom descText = (TextViewCustom) row.findViewById(R.id.vr_tag4);

        // Each getter result is trimmed directly, so a null field on the entry throws here. The
        // entry is looked up again for every field.
        bodyText.setText(getEntry(position).getTitle().trim());
        valueText.setText(getEntry(position).getValueBox().trim());
        dateText.setText(getEntry(position).getSubTitle().trim());
        descText.setText(getEntry(position).getDescriptionBox().trim());

        return row;
    }
}
