/*
 * Tints the banner overlay while it is pressed and restores it on release, reading the colour from
 * the activity's banner on each event.
 */
package it.h3g.areaclienti3;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {

	final BannerFilmActivity bannerFilmActivity;
	
	BannerTouchListener(BannerFilmActivity bannerFilmActivity) {
		this.bannerFilmActivity = bannerFilmActivity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch(event.getAction()) {
	    case MotionEvent.ACTION_DOWN:
			// With a colour such as "#FF336699", substring(3) keeps "336699", so the overlay
			// becomes "#80336699", the same colour at half alpha.
			bannerFilmActivity.overlayView.setBackgroundColor(Color.parseColor("#80"+bannerFilmActivity.banner.getBackgroundColor().substring(3)));
			break;
	    case MotionEvent.ACTION_UP:
	    	bannerFilmActivity.overlayView.setBackgroundColor(Color.parseColor(bannerFilmActivity.banner.getBackgroundColor()));
	    	break;
		}
		
		// Returning false leaves the event unconsumed, so other touch and click handling still
		// sees it.
		return false;
	}
	
}
