/*
 * Builds and fills one banner page for each item index. onPreExecute inflates a page, adds it to
 * the owner's paged view and shows its loading overlay. doInBackground obtains the bitmap.
 * onPostExecute either shows the bitmap and wires the owner's click and close listeners, or
 * removes the page. The position field is written in the background step and read afterward in
 * showBitmap. Each completion calls updateVisibility so that paging follows how many pages remain.
 */
package it.h3g.areaclienti3.customview.banner;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;

class BannerLoadTask extends AsyncTask<Integer, Void, Bitmap> {

	final BannerSwipe owner;
	private RelativeLayout overlay;
	private View itemView;
	private ImageView imageView;
	private ImageView actionButton;
	private int position;

	BannerLoadTask(BannerSwipe owner) {
		this.owner = owner;
		
	}

	@Override
	protected void onPreExecute() {

		itemView = (RelativeLayout) owner.inflater.inflate(R.layout.banner_item, null);
		imageView = (ImageView) itemView.findViewById(R.id.bannerItem);
		overlay = (RelativeLayout) itemView.findViewById(R.id.bannerOverlay);
		actionButton = (ImageView) itemView.findViewById(R.id.bannerActionButton);

		owner.pagedView.addView(itemView);
		overlay.setVisibility(View.VISIBLE);
		
	}

	@Override
	protected Bitmap doInBackground(final Integer... position) {
		return loadBitmap(position);
	}

	@Override
	protected void onPostExecute(final Bitmap bitmap) {
		showBitmap(bitmap);
	}


	protected Bitmap loadBitmap(final Integer... positions) {
		Bitmap bitmap = null;
		this.position = positions[0];
		

		// Items of size 1 build their bitmap through their own loadBitmap. Other items try the
		// shared memory cache by image URL and download only on a miss or an error.
		if (owner.items.get(position).getSize() == 1) {
			bitmap = owner.items.get(position).loadBitmap(owner.context);
		} else {
			try {
				bitmap = owner.cache.getBitmap(owner.items.get(position).getImageUrl());
			} catch (Exception e) {
				// fall back to downloading below
			}
			if (bitmap == null) {
				bitmap = owner.helper.downloadBitmap(owner.items.get(position).getImageUrl());	
				
			} 
		}
		return bitmap;
	}

	protected void showBitmap(Bitmap bitmap) {

		final String url = owner.items.get(position).getDescription();

		if (bitmap != null) {
			// Caching by image URL lets a later load of the same banner skip the download.
			owner.cache.putBitmap(owner.items.get(position).getImageUrl(), bitmap);
			overlay.setVisibility(View.GONE);
			imageView.setImageBitmap(bitmap);
			imageView.setVisibility(View.VISIBLE);

			imageView.setTag(position);
			if (url != null)
				imageView.setOnClickListener(owner.clickListener);

			if (owner.items.get(position).isVisible()) {
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setOnClickListener(owner.closeListener);
			} else
				actionButton.setVisibility(View.GONE);

		} else {
			owner.pagedView.removeView(itemView);
		}
		itemView = null;
		
		owner.updateVisibility();
	}

	

}
