package com.zenverex.h3g;

import android.view.MotionEvent;
import android.view.View;

/**
 * Gives the web view the focus when it is touched, so the fields of the page get the keyboard.
 */
class WebViewTouchListener implements View.OnTouchListener {
	final RechargeLayout app;

	WebViewTouchListener(RechargeLayout app) {
		this.app = app;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!v.hasFocus())
				v.requestFocus();
			break;
		}
		// Returning false leaves the touch to the web view itself.
		return false;
	}
}
