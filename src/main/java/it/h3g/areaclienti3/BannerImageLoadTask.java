package it.h3g.areaclienti3;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Loads a banner bitmap from the cache, falling back to the tracker when it is
 * not cached.
 */
class BannerImageLoadTask extends
			AsyncTask<String, Void, Bitmap> {

		private final PagerActivity activity;

		/** The image view. */
		ImageView imageView;

		/** The thumbnail view. */
		ImageView thumbnailView;

		/** The progress layout. */
		RelativeLayout progressLayout;

		/**
		 * Instantiates a new banner image load task.
		 * 
		 * @param activity
		 *        the pager activity
		 * @param iView
		 *        the image view
		 * @param tView
		 *        the thumbnail view
		 * @param progressLayout
		 *        the progress layout
		 */
		public BannerImageLoadTask(final PagerActivity activity,
				final ImageView iView, final ImageView tView,
				final RelativeLayout progressLayout) {
			this.activity = activity;
			this.imageView = iView;
			this.thumbnailView = tView;
			this.progressLayout = progressLayout;
		}

		/**
		 * The progress layout is shown before loading and hidden afterwards, whatever the result.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			this.progressLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected Bitmap doInBackground(final String... urls) {
			final String bannerUrl = urls[0];
			Bitmap image = null;
			try {
				// Any failure reading the cache is treated as a miss.
				image = this.activity.bitmapCache
						.get(bannerUrl);
			} catch (final Exception e) {
				// nothing to do here
			}

			if (image == null) {
				// The downloaded bitmap is not stored back into the cache here.
				image = this.activity.tracker.downloadBitmap(bannerUrl);
			}

			return image;
		}

		@Override
		protected void onPostExecute(final Bitmap bitmap) {
			this.progressLayout.setVisibility(View.GONE);
			// On a null bitmap both views keep their state. The thumbnail receives the same bitmap
			// but stays invisible.
			if (bitmap != null) {
				this.imageView.setVisibility(View.VISIBLE);
				this.imageView.setImageBitmap(bitmap);

				this.thumbnailView.setVisibility(View.INVISIBLE);
				this.thumbnailView.setImageBitmap(bitmap);
			}
		}

	}
