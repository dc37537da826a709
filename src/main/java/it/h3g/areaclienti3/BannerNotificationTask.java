/*
 * Reports an event for the activity's current banner through a ServiceClient on a background
 * thread; the result is always null and the completion hook does nothing.
 */
package it.h3g.areaclienti3;

import android.os.AsyncTask;

import it.h3g.areaclienti3.notificationpush.ServiceClient;

class BannerNotificationTask extends AsyncTask {
   final BannerFilmActivity activity;

   BannerNotificationTask(BannerFilmActivity activity) {
      this.activity = activity;
   }

   @Override
   protected Object doInBackground(Object[] params) {
      return this.sendNotification(params);
   }

   @Override
   protected void onPostExecute(Object result) {
      this.onNotificationSent((Void)result);
   }

   protected Void sendNotification(Object ... params) {
      // With no parameters nothing is sent; otherwise the first parameter must be a String, or the
      // cast throws.
      if(params.length > 0) {
         String value = (String)params[0];
         (new ServiceClient(this.activity.appContext)).reportBanner(1, this.activity.banner.getId(), "F", value);
      }

      return null;
   }

   protected void onNotificationSent(Void result) {
   }
}
