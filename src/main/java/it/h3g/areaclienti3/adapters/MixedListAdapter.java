/*
 * Renders a mixed list in which each item's type picks how its row looks and behaves. String items
 * are grey, non-clickable section headers. Product items are clickable rows whose status can add a
 * colored subtitle. PaymentChannel items are clickable rows handled by a second listener. Each row
 * carries a tag that the listeners can read: the position for headers and products, and the
 * channel's own tag for payment channels.
 */
package it.h3g.areaclienti3.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.PaymentChannel;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.material.DrawableHelper;

import java.util.ArrayList;

public class MixedListAdapter extends BaseAdapter {

    private ArrayList<Object> items;
    private LayoutInflater inflater;
    private View.OnClickListener itemClickListener;
    private View.OnClickListener tagClickListener;
    private Context context;

    public MixedListAdapter(Context context, ArrayList<Object> items, View.OnClickListener itemClickListener, View.OnClickListener tagClickListener) {
        super();

        this.items = items;
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.tagClickListener = tagClickListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return this.items.size();
    }

    public Object getItem(int position) {
        return position < this.items.size() ? this.items.get(position) : null;
    }

    /**
     * Every item reports id 0. Listeners use the row tag instead.
     */
    public long getItemId(int i) {
        return 0;
    }

    @SuppressLint("NewApi")
    public View getView(int position, View view, ViewGroup parent) {
        // A new line is inflated for every call, so styling applied to a header or a suspended
        // product never leaks into another row.
        RelativeLayout line = (RelativeLayout) this.inflater.inflate(R.layout.not_selectable_line, null, false);

        Object item = getItem(position);

        TextView id = (TextView) line.findViewById(R.id.tag_text);
        TextView subtext = (TextView) line.findViewById(R.id.subtag_text);
        ImageView img = (ImageView) line.findViewById(R.id.image_tag);

        // An item of any other type keeps this empty text and gets no click handling.
        String text = "";

        if (item instanceof String) {
            line.setBackgroundColor(this.context.getResources().getColor(R.color.wb_bg_grey));
            id.setTextColor(this.context.getResources().getColor(R.color.h3g_dark));

            img.setVisibility(View.GONE);

            // Headers use size 20 in the default typeface and hide the image view.
            id.setTextSize(20);
            id.setTypeface(Typeface.DEFAULT);
            line.setClickable(false);

            text = (String) item;
            line.setTag(position);
        } else if (item instanceof Product) {
            text = ((Product) item).getTitle();
            int status = ((Product) item).getStatus();

            line.setClickable(true);

            // The drawable is checked for null before it is applied. Both clickable row kinds use
            // the same selectable background.
            Drawable d = context.getResources().getDrawable(R.drawable.selectable_borderbackground);

            if (d != null) {
                DrawableHelper.applyDrawable(line, d);
            }

            line.setOnClickListener(this.itemClickListener);

            // Status 3 shows the suspended label and colors both the subtitle and the title red.
            // Status 2 shows the canceled label with a black title. Any other status keeps the
            // subtitle as the layout defines it.
            if (status == 3) {
                subtext.setText(context.getString(R.string.pred_suspended));
                subtext.setTextColor(this.context.getResources().getColor(R.color.pred_red));
                subtext.setVisibility(View.VISIBLE);

                id.setTextColor(this.context.getResources().getColor(R.color.pred_red));
            } else if (status == 2) {
                subtext.setText(context.getString(R.string.shopping_canceled));
                subtext.setVisibility(View.VISIBLE);

                id.setTextColor(Color.BLACK);
            }

            // The position is stored as the tag, so itemClickListener can look up the product with
            // getItem(tag).
            line.setTag(position);
        } else if (item instanceof PaymentChannel) {
            text = ((PaymentChannel) item).getTitle();

            Drawable d = context.getResources().getDrawable(R.drawable.selectable_borderbackground);

            if (d != null) {
                DrawableHelper.applyDrawable(line, d);
            }

            line.setClickable(true);
            // Payment channels go to the separate tag listener, which receives the channel's tag
            // rather than a position.
            line.setOnClickListener(this.tagClickListener);

            line.setTag(((PaymentChannel) item).getTag());
        }

        id.setText(text);

        return line;
    }
}
