/*
 * Shows a list of attachments as cards and forwards each card's two taps to one
 * CardActionListener. getView recycles row views and rebinds the name, the remove button's
 * visibility and both click handlers on each call, so a reused row always reflects the item at its
 * new position. hideButtons flips a flag that every later getView reads, then asks the list to
 * redraw. fitListHeight is a static helper that measures every row the adapter makes and sizes a
 * ListView to show them all without scrolling.
 */
package it.h3g.areaclienti3.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ItemDetails;

import java.util.List;

/**
 * One card per attachment: its file name, a remove button (onCardSelected) and a tap on the card
 * to open it (onCardSave). hideButtons leaves the cards read-only, as in a received message.
 */
public class CardListAdapter extends ArrayAdapter<ItemDetails> {
    private final CardActionListener listener;
    /**
     * Read by every getView call; only hideButtons changes it, and nothing here sets it back to
     * true.
     */
    private boolean buttonsVisible = true;

    public CardListAdapter(Context context, int resource, List<ItemDetails> items, CardActionListener listener) {
        super(context, resource, items);
        this.listener = listener;
    }

    public void hideButtons() {
        buttonsVisible = false;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row keeps its inflated layout, so inflation happens only when none is given;
        // attachToRoot is false because the ListView adds the row itself.
        if (row == null) {
            row = LayoutInflater.from(getContext()).inflate(R.layout.attachment_card_row, parent, false);
        }
        final ItemDetails item = getItem(position);

        ((TextView) row.findViewById(R.id.documentName)).setText(item.getDescription());

        View removeButton = row.findViewById(R.id.deattachButton);
        removeButton.setVisibility(buttonsVisible ? View.VISIBLE : View.GONE);
        // The handlers are set again on each bind and capture this position's item, so a recycled
        // row never reports the item it showed before.
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardSelected(item);
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCardSave(item);
            }
        });
        return row;
    }

    /**
     * Sets the list's height to the sum of its rows, for a list inside a ScrollView.
     */
    public static void fitListHeight(ListAdapter adapter, ListView list) {
        if (adapter == null) {
            return;
        }
        // Rows are measured against the list's current width at most, with unlimited height, so
        // wrapped text gets its full height; before the list is laid out, getWidth is 0.
        int width = View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A fresh row per position (null convertView), so measuring does not touch the rows on
            // screen.
            View row = adapter.getView(i, null, list);
            row.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        // Dividers sit only between rows: 3 rows of 40 px with a 1 px divider give 120 + 2 = 122
        // px, and an empty adapter gives 0.
        params.height = height + list.getDividerHeight() * Math.max(adapter.getCount() - 1, 0);
        list.setLayoutParams(params);
        list.requestLayout();
    }
}
