/*
 * Downloads the banner image of a BannerFilmActivity off the main thread and then shows it.
 * doInBackground goes through loadBitmap to the activity's downloadBitmap with the banner's image
 * URL, and onPostExecute hands the result to showBitmap on the UI thread.
 */
package it.h3g.areaclienti3;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

class BannerFilmImageLoadTask extends AsyncTask {
   final BannerFilmActivity activity;

   BannerFilmImageLoadTask(BannerFilmActivity activity) {
      this.activity = activity;
   }

   @Override
   protected Object doInBackground(Object[] params) {
      return this.loadBitmap(params);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.showBitmap((Bitmap)result);
   }

   protected Bitmap loadBitmap(Object ... params) {
      return this.activity.downloadBitmap(this.activity.banner.getImageUrl());
   }

   protected void showBitmap(Bitmap bitmap) {
      // A null bitmap leaves the image view as it was, but the loading view below is hidden in
      // both cases.
      if(bitmap != null) {
         this.activity.bannerImage.setImageBitmap(bitmap);
         this.activity.bannerImage.setVisibility(View.VISIBLE);
      }

      this.activity.loadingView.setVisibility(View.GONE);
   }
}
