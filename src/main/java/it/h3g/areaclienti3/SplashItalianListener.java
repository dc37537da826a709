/*
 * Switches the app to Italian on click: the language is set, applied and saved, then the layout is
 * set again and the phone permission checked, so the layout is inflated after the language change.
 */
package it.h3g.areaclienti3;

import android.view.View;

import java.util.Locale;

class SplashItalianListener implements View.OnClickListener {
   final SplashScreenActivity activity;

   SplashItalianListener(SplashScreenActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.localeHelper.setLanguage(Locale.ITALIAN.getLanguage());
      this.activity.localeHelper.applyLanguage();
      this.activity.settingsStore.saveLanguage(Locale.ITALIAN.getLanguage());
      this.activity.setContentView(2130968814);
      this.activity.checkPhonePermission();
   }
}
