// Stand-in for AChartEngine's org.achartengine.chart.RoundChart (library not served by any
// registry): a chart drawn around a centre, which panning moves.
package org.achartengine.chart;

import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public abstract class RoundChart extends AbstractChart {
    protected final CategorySeries dataset;
    protected final DefaultRenderer renderer;
    /** Offset of the centre from the middle of the drawing area, in pixels */
    protected float centerOffsetX;
    protected float centerOffsetY;

    protected RoundChart(CategorySeries dataset, DefaultRenderer renderer) {
        this.dataset = dataset;
        this.renderer = renderer;
    }

    public DefaultRenderer getRenderer() {
        return renderer;
    }

    public void moveCenter(float dx, float dy) {
        centerOffsetX += dx;
        centerOffsetY += dy;
    }
}
