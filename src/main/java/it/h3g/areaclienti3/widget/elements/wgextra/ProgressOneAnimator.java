/*
 * Handler-driven runnable that grows WGExtra's first progress bar toward a target pixel width,
 * reposting itself every millisecond; when a 100% target is reached it marks step one and hands
 * over to the second bar through setPercentageTwo.
 */
package it.h3g.areaclienti3.widget.elements.wgextra;

import android.widget.RelativeLayout;

class ProgressOneAnimator implements Runnable {
    final WGExtra owner;
    final int targetPercent;
    final int targetWidth;
    final int nextPercent;

    int widthStep = 0;
    int currentWidth = 0;

    ProgressOneAnimator(WGExtra extra, int targetPercent, int targetWidth, int nextPercent) {
        owner = extra;
        this.targetPercent = targetPercent;
        this.targetWidth = targetWidth;
        this.nextPercent = nextPercent;
    }

    @Override
    public void run() {
        // The step starts at zero and grows by one on each pass, so widths go 0, 1, 3, 6, 10…; a
        // target of 8 stops at 10, overshooting by part of the last step.
        currentWidth = currentWidth + widthStep;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(currentWidth, owner.progressBarOne.getHeight());
        owner.progressBarOne.setLayoutParams(layoutParams);
        // once the first bar is full, mark step one as reached and start filling the second bar
        if (targetPercent == 100 && currentWidth >= targetWidth) {
            // Cancelling before setPercentageTwo matters, because that call replaces
            // progressRunnable with the second animator, which a later removeCallbacks would then
            // cancel instead.
            owner.handler.removeCallbacks(owner.progressRunnable);
            owner.activateStepOne();
            owner.setPercentageTwo(nextPercent);
        }
        if (currentWidth < targetWidth) {
            widthStep++;
            owner.handler.postDelayed(this, 1);
        }
    }
}
