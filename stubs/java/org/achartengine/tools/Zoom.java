// Stand-in for AChartEngine's org.achartengine.tools.Zoom (library not served by any registry):
// zooms a chart by a rate; a round chart grows or shrinks with its renderer's scale.
package org.achartengine.tools;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.RoundChart;
import org.achartengine.chart.XYChart;
import org.achartengine.renderer.DefaultRenderer;

public class Zoom {
    private final AbstractChart chart;
    private final boolean zoomIn;
    private float zoomRate;

    public Zoom(AbstractChart chart, boolean zoomIn, float zoomRate) {
        this.chart = chart;
        this.zoomIn = zoomIn;
        this.zoomRate = zoomRate;
    }

    public void setZoomRate(float zoomRate) {
        this.zoomRate = zoomRate;
    }

    /** direction: 0 both axes, 1 horizontal, 2 vertical; a round chart scales evenly. */
    public void apply(int direction) {
        DefaultRenderer renderer = chart instanceof RoundChart ? ((RoundChart) chart).getRenderer()
                : chart instanceof XYChart ? ((XYChart) chart).getRenderer() : null;
        if (renderer == null || zoomRate <= 0) {
            return;
        }
        renderer.setScale(zoomIn ? renderer.getScale() * zoomRate : renderer.getScale() / zoomRate);
    }
}
