/*
 * Caches a price row's four child views; TicketAdapter stores it as the row's tag.
 */
package it.h3g.areaclienti3.tremobility;

import android.widget.ImageView;
import android.widget.TextView;

class TicketPriceViewHolder {
	ImageView icon;
	TextView price;
	TextView description;
	TextView duration;
}
