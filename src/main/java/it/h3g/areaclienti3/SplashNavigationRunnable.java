package it.h3g.areaclienti3;

import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Leaves the splash screen for the tutorial or a login screen. The splash image is passed as PNG
 * bytes when allowed.
 */
class SplashNavigationRunnable implements Runnable {
   final SplashScreenActivity activity;

   SplashNavigationRunnable(SplashScreenActivity activity) {
      this.activity = activity;
   }

   @Override
   public void run() {
      // The login path sets the stream to null, so it is created again here before compress writes
      // to it.
      if(this.activity.splashStream == null) {
         this.activity.splashStream = new ByteArrayOutputStream();
      }

      Intent intent;
      if(this.activity.isMenuEnabled()) {
         intent = new Intent(this.activity.context, TutorialActivity.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
         // && binds tighter than ||: the image is passed when the tutorial goes on to LoginActivity,
         // i.e. on auto login, or on background login with saved credentials.
         if(this.activity.appLogger.canUseMobileData() || this.activity.appLogger.isNetworkRestricted() && this.activity.settingsStore.isCredentialsSaved()) {
            if(this.activity.splashBitmap != null) {
               this.activity.splashBitmap.compress(Bitmap.CompressFormat.PNG, 100, this.activity.splashStream);
               intent.putExtra("image", this.activity.splashStream.toByteArray());
               // Recycled after encoding, so the bitmap must not be drawn again.
               this.activity.splashBitmap.recycle();
            }
         }

         this.activity.startActivity(intent);
         this.activity.finish();
         this.activity.overridePendingTransition(0, 2131034156);
      } else {
         // Without auto login or background login with saved credentials, the dialog login opens
         // with imageC false. Otherwise LoginActivity opens, with imageC true only when a bitmap exists.
         if(!this.activity.appLogger.canUseMobileData() && (!this.activity.appLogger.isNetworkRestricted() || !this.activity.settingsStore.isCredentialsSaved())) {
            intent = new Intent(this.activity.context, LoginDialogActivity.class);
            intent.putExtra("imageC", false);
         } else {
            intent = new Intent(this.activity.context, LoginActivity.class);
            if(this.activity.splashBitmap != null) {
               this.activity.splashBitmap.compress(Bitmap.CompressFormat.PNG, 100, this.activity.splashStream);
               byte[] imageBytes = this.activity.splashStream.toByteArray();
               intent.putExtra("imageC", true);
               intent.putExtra("image", imageBytes);
               this.activity.splashBitmap.recycle();
            } else {
               intent.putExtra("imageC", false);
            }
         }

         // Cleared only on the login path; the tutorial path keeps the stream.
         this.activity.splashStream = null;
         this.activity.startActivity(intent);
         this.activity.finish();
         this.activity.overridePendingTransition(0, 2131034156);
      }

   }
}
