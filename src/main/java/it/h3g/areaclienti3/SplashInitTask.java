/*
 * Calls the activity's loadSplashScreen on a background thread and then delayedStart on the UI
 * thread; unlike SplashLoadTask, it neither shows the bitmap nor starts a SplashCacheTask.
 */
package it.h3g.areaclienti3;

import android.os.AsyncTask;

class SplashInitTask extends AsyncTask {
   final SplashScreenActivity activity;

   SplashInitTask(SplashScreenActivity activity) {
      this.activity = activity;
   }

   @Override
   protected Object doInBackground(Object[] params) {
      return this.initInBackground((Void[])params);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.onInitDone((Void)result);
   }

   protected Void initInBackground(Void ... params) {
      this.activity.loadSplashScreen();
      return null;
   }

   protected void onInitDone(Void result) {
      this.activity.delayedStart();
   }
}
