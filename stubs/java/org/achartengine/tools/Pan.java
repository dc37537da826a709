// Stand-in for AChartEngine's org.achartengine.tools.Pan (library not served by any registry):
// drags a round chart's centre along with the finger.
package org.achartengine.tools;

import org.achartengine.chart.AbstractChart;
import org.achartengine.chart.RoundChart;

public class Pan {
    private final AbstractChart chart;

    public Pan(AbstractChart chart) {
        this.chart = chart;
    }

    public void apply(float oldX, float oldY, float newX, float newY) {
        if (chart instanceof RoundChart) {
            ((RoundChart) chart).moveCenter(newX - oldX, newY - oldY);
        }
    }
}
