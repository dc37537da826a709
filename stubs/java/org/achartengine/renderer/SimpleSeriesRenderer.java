// Stand-in for AChartEngine's org.achartengine.renderer.SimpleSeriesRenderer (library not served by
// any registry): how one series (one pie slice) is drawn.
package org.achartengine.renderer;

import android.graphics.Color;

public class SimpleSeriesRenderer {
    private int color = Color.BLUE;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
