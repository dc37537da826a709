/*
 * Shows a fixed string array as a list with one text row per entry. Each entry's index doubles as
 * its item id, and rows are reused whenever the list hands back a view.
 */
package it.h3g.areaclienti3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.material.TextViewCustom;

public class TextListAdapter extends BaseAdapter{

    LayoutInflater inflater;
    String items[];
    Context context;

    @Override
    public Object getItem(int i) {
        return getEntry(i);
    }

    public TextListAdapter(Context context, String items[]){
        this.context=context;
        this.items=items;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.length;
    }

    public String getEntry(int position){
        // An index outside the array throws rather than returning null.
        return items[position];
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View rowView = view;
        if (rowView == null) {
            // Inflating against the parent without attaching applies the row layout's parameters
            // while leaving the ListView to attach the row itself.
            rowView = inflater.inflate(R.layout.a_row_textview, viewGroup, false);
        }

        TextViewCustom text=(TextViewCustom)rowView.findViewById(R.id.row_text);
        text.setText(getEntry(i));

        return rowView;
    }
}
