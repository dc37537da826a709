/*
 * List adapter for messages, where each message is a list of strings. Index 1 is the subject,
 * index 2 the date, and index 3 the read state. The subject text is cleaned before display, and an
 * "unread" state gives the row a different background. Every row shares a single click listener
 * and has its position as its view id.
 */
package it.h3g.areaclienti3.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class MessageAdapter extends BaseAdapter {

    private ArrayList<ArrayList<String>> rows;
    private View.OnClickListener clickListener;

    private LayoutInflater inflater;
    private Context context;

    /**
     * Leaves the list and inflater null, so getCount or getView on an instance built this way
     * throws.
     */
    public MessageAdapter() {

    }

    public MessageAdapter(Context context, ArrayList<ArrayList<String>> rows, View.OnClickListener itemClickListener) {
        super();

        this.rows = rows;
        this.clickListener = itemClickListener;
        this.context = context;

        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return this.rows.size();
    }

    public ArrayList<String> getRow(int position) {
        // Returns null past the end, and getView then leaves the row's texts unset.
        return position < this.rows.size() ? this.rows.get(position) : null;
    }

    /**
     * Every item reports id 0, so callers identify rows by view id.
     */
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getRow(position);
    }

    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is ignored, so no background from
        // an earlier row carries over.
        RelativeLayout row = (RelativeLayout) this.inflater.inflate(R.layout.message_entry_card_refined, parent, false);

        TextViewCustom messageSubjectTV = (TextViewCustom) row.findViewById(R.id.msg_subject);
        // The shared listener can read the position from the row's id.
        row.setId(position);
        ArrayList<String> r = getRow(position);
        row.setOnClickListener(this.clickListener);

        if (r != null) {
            // The steps are: turn "%20" into spaces, drop newlines, strip HTML tags and then
            // decode entities. For example, "Hello%20<b>World</b>\n" becomes "Hello World".
            // Decoding last keeps an encoded "&lt;" from being taken for a tag.
            messageSubjectTV.setText(Utils.decodeHtmlEntities(Utils.stripHtmlTags(r.get(1).replace("%20", " ").replace("\n", ""))));
            TextViewCustom messageDateTV = (TextViewCustom) row.findViewById(R.id.msg_date);
            messageDateTV.setText(r.get(2).replace("\n", ""));

            // Only the exact, case-sensitive value "unread" gets the unread background. Any other
            // value gets the bottom-border card. Each row must have at least four entries.
            if (r.get(3).equals("unread")) {
                row.setBackgroundResource(R.drawable.selectable_borderbackground_unread);
            } else {
                row.setBackgroundResource(R.drawable.selectable_bordercard_bottomonly);
            }
        }

        return row;
    }
}
