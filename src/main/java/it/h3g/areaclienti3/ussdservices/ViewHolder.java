/*
 * Caches a row's child views so reused rows skip findViewById.
 */
package it.h3g.areaclienti3.ussdservices;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
		TextView titleView;
		TextView descriptionView;
		ImageView iconView;
		
	}
