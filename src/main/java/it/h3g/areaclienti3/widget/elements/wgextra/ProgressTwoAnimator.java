/*
 * Grows WGExtra's second progress bar with the same accelerating width steps as the first
 * animator, taking its height from the first bar; at a 100% target, reaching the full width marks
 * step two and ends the sequence.
 */
package it.h3g.areaclienti3.widget.elements.wgextra;

import android.widget.RelativeLayout;

class ProgressTwoAnimator implements Runnable {
    final WGExtra owner;
    final int targetPercent;
    final int targetWidth;

    int widthStep = 0;
    int currentWidth = 0;

    ProgressTwoAnimator(WGExtra extra, int targetPercent, int targetWidth) {
        owner = extra;
        this.targetPercent = targetPercent;
        this.targetWidth = targetWidth;
    }

    @Override
    public void run() {
        currentWidth = currentWidth + widthStep;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(currentWidth, owner.progressBarOne.getHeight());
        owner.progressBarTwo.setLayoutParams(layoutParams);
        // Step two is marked only when this bar targets 100% and has reached its target width.
        if (targetPercent == 100 && currentWidth >= targetWidth) {
            owner.handler.removeCallbacks(owner.progressRunnable);
            owner.activateStepTwo();
        }
        // A target width of 0 stops after a single pass at width 0, and with a 100% target that
        // pass still marks step two.
        if (currentWidth < targetWidth) {
            widthStep++;
            owner.handler.postDelayed(this, 1);
        }
    }
}
