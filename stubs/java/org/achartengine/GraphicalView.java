// Stand-in for AChartEngine's org.achartengine.GraphicalView (library not served by any registry):
// the Android view that draws a chart over its whole area.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.RoundChart;
import org.achartengine.tools.Zoom;

public class GraphicalView extends View {
    private final AbstractChart chart;
    private final Paint paint = new Paint();
    /** Where the zoom in / zoom out / reset buttons are, left to right: the bottom-right corner */
    private final RectF zoomRect = new RectF();
    private float initialScale = Float.NaN;

    public GraphicalView(Context context, AbstractChart chart) {
        super(context);
        this.chart = chart;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float side = Math.min(w, h) / 6f;
        zoomRect.set(w - 3 * side, h - side, w, h);
    }

    public RectF getZoomRectangle() {
        return zoomRect;
    }

    public void zoomIn() {
        zoomBy(true);
    }

    public void zoomOut() {
        zoomBy(false);
    }

    /** Back to the scale the chart had at the first zoom. */
    public void zoomReset() {
        if (chart instanceof RoundChart && !Float.isNaN(initialScale)) {
            ((RoundChart) chart).getRenderer().setScale(initialScale);
            repaint();
        }
    }

    private void zoomBy(boolean in) {
        if (chart instanceof RoundChart && Float.isNaN(initialScale)) {
            initialScale = ((RoundChart) chart).getRenderer().getScale();
        }
        new Zoom(chart, in, 1.25f).apply(0);
        repaint();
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
