/*
 * Loads the splash screen in the background, then on the UI thread shows the activity's
 * splashBitmap and chains a SplashCacheTask, so the downloads begin only after loading ends.
 */
package it.h3g.areaclienti3;

import android.os.AsyncTask;
import android.widget.ImageView;

class SplashLoadTask extends AsyncTask {
   final SplashScreenActivity activity;

   SplashLoadTask(SplashScreenActivity activity) {
      this.activity = activity;
   }

   @Override
   protected Object doInBackground(Object[] params) {
      return this.prepareInBackground((Void[])params);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.showSplashImage((Void)result);
   }

   protected Void prepareInBackground(Void ... params) {
      this.activity.loadSplashScreen();
      return null;
   }

   protected void showSplashImage(Void result) {
      ImageView imageView = (ImageView)this.activity.findViewById(2131756116);
      // A missing view or a null bitmap only skips the image; the cache task is started in every
      // case.
      if(imageView != null && this.activity.splashBitmap != null) {
         imageView.setImageBitmap(this.activity.splashBitmap);
      }

      (new SplashCacheTask(this.activity)).execute(new Void[0]);
   }
}
