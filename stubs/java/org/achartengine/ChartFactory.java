// Stand-in for AChartEngine's org.achartengine.ChartFactory (library not served by any registry).
package org.achartengine;

import android.content.Context;

import org.achartengine.chart.PieChart;
import org.achartengine.model.CategorySeries;
import org.achartengine.renderer.DefaultRenderer;

public class ChartFactory {
    private ChartFactory() {
    }

    /**
     * Checks nothing here, unlike AChartEngine, which throws IllegalArgumentException for a null
     * argument or differing counts.
     */
    public static GraphicalView getPieChartView(Context context, CategorySeries dataset, DefaultRenderer renderer) {
        return new GraphicalView(context, new PieChart(dataset, renderer));
    }
}
