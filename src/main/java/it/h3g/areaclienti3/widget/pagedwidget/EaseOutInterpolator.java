/*
 * Maps animation progress t from 0 to 1 onto (t-1)^5+1, which rises fast then settles; for
 * example, t=0.5 gives 0.96875.
 */
package it.h3g.areaclienti3.widget.pagedwidget;

import android.view.animation.Interpolator;

class EaseOutInterpolator implements Interpolator {

	public EaseOutInterpolator() {
	}

	@Override
	public float getInterpolation(final float input) {
		// quintic ease-out: (t - 1)^5 + 1
		final float shifted = input - 1.0f;
		return shifted * (shifted * shifted * shifted * shifted) + 1;
	}

}
