// Stand-in for AChartEngine's org.achartengine.renderer.DefaultRenderer (library not served by any
// registry): the chart-wide drawing options and the renderers of the series, in series order.
package org.achartengine.renderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps only some of AChartEngine's chart-wide options and has no removeSeriesRenderer or
 * removeAllRenderers. Background colour, zoom buttons and grid are stored but read by nothing,
 * because this stub gives them no getters.
 */
public class DefaultRenderer {
    private final List<SimpleSeriesRenderer> renderers = new ArrayList<SimpleSeriesRenderer>();
    private boolean showLabels = true;
    private boolean showLegend = true;
    private boolean antialiasing = true;
    private boolean applyBackgroundColor;
    private boolean zoomEnabled = true;
    private boolean panEnabled = true;
    private boolean zoomButtonsVisible;
    private boolean clickEnabled;
    private boolean showGrid;
    private float startAngle;
    private float scale = 1f;
    private float labelsTextSize = 10f;

    public synchronized void addSeriesRenderer(SimpleSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public synchronized int getSeriesRendererCount() {
        return renderers.size();
    }

    public synchronized SimpleSeriesRenderer getSeriesRendererAt(int index) {
        return renderers.get(index);
    }

    public void setShowLabels(boolean showLabels) { this.showLabels = showLabels; }
    public boolean isShowLabels() { return showLabels; }
    public void setShowLegend(boolean showLegend) { this.showLegend = showLegend; }
    public boolean isShowLegend() { return showLegend; }
    public void setAntialiasing(boolean antialiasing) { this.antialiasing = antialiasing; }
    public boolean isAntialiasing() { return antialiasing; }
    public void setApplyBackgroundColor(boolean apply) { this.applyBackgroundColor = apply; }
    public void setZoomEnabled(boolean enabled) { this.zoomEnabled = enabled; }
    public boolean isZoomEnabled() { return zoomEnabled; }
    public void setPanEnabled(boolean enabled) { this.panEnabled = enabled; }
    public boolean isPanEnabled() { return panEnabled; }
    public void setZoomButtonsVisible(boolean visible) { this.zoomButtonsVisible = visible; }
    public void setClickEnabled(boolean enabled) { this.clickEnabled = enabled; }
    public boolean isClickEnabled() { return clickEnabled; }
    public void setShowGrid(boolean showGrid) { this.showGrid = showGrid; }
    public void setStartAngle(float startAngle) { this.startAngle = startAngle; }
    public float getStartAngle() { return startAngle; }
    public void setScale(float scale) { this.scale = scale; }
    public float getScale() { return scale; }
    public void setLabelsTextSize(float size) { this.labelsTextSize = size; }
    public float getLabelsTextSize() { return labelsTextSize; }
}
