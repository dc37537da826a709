/*
 * Mirror of LeftExitListener for the right side: when the exit animation ends it calls
 * onSwipeRight on the swipe's callback, so the deck changes after the card is off-screen.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

import android.animation.Animator;

class RightExitListener implements Animator.AnimatorListener {
	final SwipeListener swipe;

	RightExitListener(SwipeListener swipeListener) {
		swipe = swipeListener;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		swipe.callback.onSwipeRight();
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
