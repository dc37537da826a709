package it.h3g.areaclienti3;

import android.view.View;

class BaseDismissResetClickListener2 implements View.OnClickListener {
   final BaseActivity activity;

   BaseDismissResetClickListener2(BaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      this.activity.alertDialog.dismiss();
      BaseActivity.popupOpen = false;
   }
}
