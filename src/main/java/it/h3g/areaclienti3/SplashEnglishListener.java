/*
 * Switches the app to English on click. The locale helper sets and applies the language and the
 * settings store saves it. Then the layout is set again and the phone permission is checked, in
 * that order, so the layout is inflated after the language change.
 */
package it.h3g.areaclienti3;

import android.view.View;

import java.util.Locale;

class SplashEnglishListener implements View.OnClickListener {
   final SplashScreenActivity activity;

   SplashEnglishListener(SplashScreenActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.localeHelper.setLanguage(Locale.ENGLISH.getLanguage());
      this.activity.localeHelper.applyLanguage();
      this.activity.settingsStore.saveLanguage(Locale.ENGLISH.getLanguage());
      this.activity.setContentView(2130968814);
      this.activity.checkPhonePermission();
   }
}
