/*
 * Grows the owner's progress bar a little more on each run, reposting itself on the owner's
 * animation handler until the bar width minus offset reaches targetWidth. It then shows one of the
 * two value labels.
 */
package it.h3g.areaclienti3.widget.elements.progress;

import android.view.View;
import android.widget.RelativeLayout;

class WidthAnimator implements Runnable {

	final ProgressIndicatorLayout owner;
	final int progressValue;
	final int offset;
	final int targetWidth;
	final String completeVersion;
	/**
	 * Added to width before it is incremented, so growth speeds up: from a start width w the bar
	 * goes w, w+1, w+3, w+6, and the last step can pass targetWidth.
	 */
	int step;
	int width;

	WidthAnimator(ProgressIndicatorLayout owner, int progressValue, int offset, int targetWidth, String completeVersion) {
	    this.owner = owner;
	    this.progressValue = progressValue;
	    this.offset = offset;
	    this.targetWidth = targetWidth;
	    this.completeVersion = completeVersion;
	    this.step = 0;
	    // This is 0 if the icon has not been laid out yet.
	    this.width = owner.iconImage.getWidth();
    }

	@Override
	public void run() {
	    width += step;
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, owner.progressContainer.getHeight());
	    owner.progressBar.setLayoutParams(lp);
	    owner.valueLeft.setVisibility(View.INVISIBLE);
	    owner.valueRight.setVisibility(View.INVISIBLE);
	    // A full bar switches to the complete version once it reaches the target, and stops owner's
	    // animationRunnable.
	    if (progressValue == 100 && width - offset >= targetWidth) {
	    	owner.setCompleteVersion(completeVersion);
	    	owner.animationHandler.removeCallbacks(owner.animationRunnable);
	    }
	    if (width - offset < targetWidth) { 
	    	step++;
	    	owner.animationHandler.postDelayed(this, 1l);
	    } else {
	    	// The left label is used when the value fits beside the icon. With targetWidth 200,
	    	// icon 40 and valueWidth 100, 100 < 160, so valueLeft is shown.
	    	if (owner.valueWidth < Math.max(0, targetWidth - owner.iconImage.getWidth())) {
	    		owner.valueLeft.setVisibility(View.VISIBLE);
	    		owner.valueRight.setVisibility(View.GONE);
	    	} else {
	    		owner.valueRight.setVisibility(View.VISIBLE);
	    		owner.valueLeft.setVisibility(View.GONE);
	    	}
	    }
    }
}
