// Stand-in for AChartEngine's org.achartengine.ITouchHandler (library not served by any registry):
// handles the touches on a chart view.
package org.achartengine;

import android.view.MotionEvent;

public interface ITouchHandler {
    boolean handleTouch(MotionEvent event);
}
