/*
 * Starts a frame animation when run; FallbackView posts it on the logo view, and any exception
 * from start() is swallowed so the view carries on.
 */
package it.h3g.areaclienti3.widget.elements.fallback;

import android.graphics.drawable.AnimationDrawable;

class AnimationStartRunnable implements Runnable {
    AnimationStartRunnable(FallbackView fbView, AnimationDrawable frameAnimation) {
        this.fbView = fbView;
        this.frameAnimation = frameAnimation;
    }

    final FallbackView fbView;
    final AnimationDrawable frameAnimation;

    public void run() {
        try {
            frameAnimation.start();
        } catch (Exception e) {
        }
    }
}
