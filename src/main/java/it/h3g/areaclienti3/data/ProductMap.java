/*
 * An insertion-ordered map from key to BaseItem, with searches over its Product entries. Each
 * search walks the values in insertion order and returns the first match. Searches look into a
 * product's children and package list as well as at the product itself. findProduct also records
 * on the returned product where it found the match.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.util.Utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ProductMap extends LinkedHashMap<String,BaseItem> implements Serializable {

    /**
     * True when at least one value is a Product marked primary; other BaseItem values are skipped.
     */
    public boolean hasPrimary() {
        boolean result = false;

        for (BaseItem item : this.values()) {
            if (item instanceof Product && ((Product) item).isPrimary()) {
                result = true;
                break;
            }
        }

        return result;
    }
    
    /**
     * Looks only in the package lists of template products, so a product's visible primary package
     * is never found. Each listed package needs a non-null productId. Returns null when none
     * matches.
     */
    public BaseItem findPackage(String productId) {
        OfferPackage result = null;

        baseItemLoop:
        for (BaseItem item : this.values()) {
            if (item != null && item instanceof Product) {
                Product product = (Product) item;
                if (product.isTemplate() && product.getPackages() != null && !product.getPackages().isEmpty()) {
                    for (OfferPackage offerPackage : product.getPackages()) {
                        if (offerPackage.getProductId().equals(productId)) {
                            result = offerPackage;
                            break baseItemLoop;
                        }
                    }
                }
            }
        }

        return result;
    }
    
    /**
     * Runs the same search as findPackage, but returns the template product that owns the matching
     * package.
     */
    public Product findProductByPackage(String productId) {
        Product result = null;

        baseItemLoop:
        for (BaseItem item : this.values()) {
            if (item != null && item instanceof Product) {
                Product product = (Product) item;
                if (product.isTemplate() && product.getPackages() != null && !product.getPackages().isEmpty()) {
                    for (OfferPackage offerPackage : product.getPackages()) {
                        if (offerPackage.getProductId().equals(productId)) {
                            result = product;
                            break baseItemLoop;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * For each product, children are tried first, then packages, then the product's own key, and
     * the first hit ends the loop. For example, with one entry A whose children are B and C,
     * findProduct(C) returns A and sets its position to 1.
     */
    public Product findProduct(String productCode) {
        Product result = null;

        for (BaseItem item :this.values()) {
            if (item != null && item instanceof Product) {
                Product product = (Product) item;
                if (product.getChildren() != null) {
                    // A probe child: Product.equals compares keys, so indexOf finds the child with
                    // this key.
                    Product child = new Product(productCode);
                    int index = product.getChildren().indexOf(child);
                    Utils.logInfo("ProductList", "index complex: " + index);
                    if (index > -1) {
                        product.setPosition(index);
                        result = product;
                        break;
                    }
                }

                if (product.getPackages() != null) {
                    // A probe package: OfferPackage.equals compares productId, so indexOf finds
                    // the package with this id, and its index becomes the rank.
                    OfferPackage offerPackage = new OfferPackage(productCode);
                    int index = product.getPackages().indexOf(offerPackage);
                    Utils.logInfo("ProductList", "index package: " + index);
                    if (index > -1) {
                        product.setRank(index);
                        result = product;
                        break;
                    }
                }

                if (product.getKey().equals(productCode)) {
                    result = product;
                    break;
                }
            }
        }

        if (result == null) {
            // Falls back to a direct lookup, which finds a Product stored under this map key even
            // when the product's own key differs.
            BaseItem item = this.get(productCode);
            if (item != null && item instanceof Product) {
                result = (Product) item;
            }
        }

        return result;
    }
}
