// Stand-in for AChartEngine's org.achartengine.chart.PieChart (library not served by any registry):
// one slice per value of the series, sized by its share of the total, coloured by the renderer at
// the same index, from the renderer's start angle clockwise.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class PieChart extends RoundChart {

    public PieChart(CategorySeries dataset, DefaultRenderer renderer) {
        super(dataset, renderer);
    }

    @Override
    public void draw(Canvas canvas, int x, int y, int width, int height, Paint paint) {
        int count = Math.min(dataset.getItemCount(), renderer.getSeriesRendererCount());
        double total = 0;
        for (int i = 0; i < count; i++) {
            total += Math.max(0, dataset.getValue(i));
        }
        if (total <= 0) {
            return;
        }
        // the scale enlarges the pie from 80% of the half side, up to the whole of it
        float radius = Math.min(width, height) / 2f * Math.min(0.8f * renderer.getScale(), 1f);
        float cx = x + width / 2f + centerOffsetX;
        float cy = y + height / 2f + centerOffsetY;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setAntiAlias(renderer.isAntialiasing());
        paint.setStyle(Paint.Style.FILL);
        float angle = renderer.getStartAngle();
        for (int i = 0; i < count; i++) {
            float sweep = (float) (Math.max(0, dataset.getValue(i)) / total * 360d);
            paint.setColor(renderer.getSeriesRendererAt(i).getColor());
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }
    }
}
