/*
 * A raw ArrayList of ServiceItem sections that also keeps one ProductMap catalog of all their
 * products. Each single add is routed through addItem or addItemAt, which merge the section's
 * products into the catalog before inserting the section. Removing a section leaves its products
 * in the catalog.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unchecked")
public class ProductList extends ArrayList implements Serializable {

    private ProductMap catalog;

    @Override
    public void add(int location, Object object) {
        // Anything that is not a ServiceItem fails the cast with ClassCastException before the
        // list changes.
        addItemAt(location, (ServiceItem) object);

    }

    @Override
    public boolean add(Object object) {
        return addItem((ServiceItem) object);
    }

    public ProductMap getCatalog() {
        return catalog;
    }

    /**
     * The catalog is created on the first merge, so getCatalog returns null until then. A product
     * whose key is already in the catalog replaces the earlier entry and keeps the original place
     * in the order.
     */
    public void mergeCatalog(ProductMap productMap) {
        if (catalog == null) {
            catalog = new ProductMap();
        }
        catalog.putAll(productMap);
    }

    public boolean addItem(ServiceItem serviceItem) {
        mergeCatalog(serviceItem.getProducts());
        return super.add(serviceItem);
    }

    public void addItemAt(int position, ServiceItem serviceItem) {
        mergeCatalog(serviceItem.getProducts());
        super.add(position, serviceItem);
    }

    /** The products of all the sections. */
    public ProductMap getOptions() {
        return getCatalog();
    }
}
