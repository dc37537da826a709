// Stand-in for AChartEngine's org.achartengine.chart.XYChart (library not served by any registry):
// the base of the charts drawn on x/y axes; the app draws none, it only tells them apart.
package org.achartengine.chart;

import org.achartengine.renderer.DefaultRenderer;

public abstract class XYChart extends AbstractChart {
    protected final DefaultRenderer renderer;

    protected XYChart(DefaultRenderer renderer) {
        this.renderer = renderer;
    }

    public DefaultRenderer getRenderer() {
        return renderer;
    }
}
