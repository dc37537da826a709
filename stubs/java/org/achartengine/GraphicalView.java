// Stand-in for AChartEngine's org.achartengine.GraphicalView (library not served by any registry):
// the Android view that draws a chart over its whole area.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.chart.AbstractChart;

public class GraphicalView extends View {
    private final AbstractChart chart;
    private final Paint paint = new Paint();

    public GraphicalView(Context context, AbstractChart chart) {
        super(context);
        this.chart = chart;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        chart.draw(canvas, getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom(), paint);
    }

    /** Redraws the chart after its data changed; callable from any thread. */
    public void repaint() {
        postInvalidate();
    }
}
