// Stand-in for AChartEngine's org.achartengine.model.CategorySeries (library not served by any
// registry): a titled list of category/value pairs, the data of a pie chart.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class CategorySeries {
    private final String title;
    private final List<String> categories = new ArrayList<String>();
    private final List<Double> values = new ArrayList<Double>();

    public CategorySeries(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public synchronized void add(String category, double value) {
        categories.add(category);
        values.add(value);
    }

    public synchronized int getItemCount() {
        return values.size();
    }

    public synchronized double getValue(int index) {
        return values.get(index);
    }

    public synchronized String getCategory(int index) {
        return categories.get(index);
    }
}
