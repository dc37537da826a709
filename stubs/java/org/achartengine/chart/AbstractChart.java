// Stand-in for AChartEngine's org.achartengine.chart.AbstractChart (library not served by any
// registry): a chart that draws itself in a rectangle of a canvas.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class AbstractChart {
    public abstract void draw(Canvas canvas, int x, int y, int width, int height, Paint paint);
}
