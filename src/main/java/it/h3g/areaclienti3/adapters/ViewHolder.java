/*
 * Caches the container, icon and badge views of a profile icon row, so each is found once per
 * inflated row. ImageListAdapter stores it as the row's tag and uses it as the key for that row's
 * pending image load.
 */
package it.h3g.areaclienti3.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;

public class ViewHolder {
    final ImageListAdapter adapter;

    /**
     * The container is passed to ImageLoadTask as its progress view, which is shown while the
     * image loads.
     */
    protected RelativeLayout container;
    protected ImageView icon;
    protected ImageView badge;

    public ViewHolder(ImageListAdapter adapter, View convertView) {
        this.adapter = adapter;

        this.container = (RelativeLayout) convertView.findViewById(R.id.msisdn_entry_container);
        this.icon = (ImageView) convertView.findViewById(R.id.msisdn_entry_icon);
        this.badge = (ImageView) convertView.findViewById(R.id.badge_icon);
    }
}
