/*
 * Holds the fields that list entries share (key, texts, dates, link, icon, flags for selection,
 * visibility and being enabled, and what the customer may do with the item) as a serializable
 * bean. Identity rests on key alone: equals and hashCode both read only it, so items are matched
 * in sets, maps and indexOf by key. Product, OfferPackage and PaymentChannel extend it.
 * Product.addPackage reads isVisible to pick a package, and Product.isManageable returns
 * isEnabled.
 */
package it.h3g.areaclienti3.data;

import java.io.Serializable;

public class BaseItem implements Serializable {

    /**
     * Protected so subclasses such as Product compare keys directly in their own equals. It stays
     * null after the no-argument constructor until setKey runs.
     */
    protected String key;
    private String title;
    private String subtitle;
    private String startDate;
    private String endDate;
    private String url;
    private String label;
    private String note;
    private boolean selected;

    /**
     * Read by Product.addPackage: a visible package becomes the product's primary package instead
     * of joining its package list.
     */
    private boolean visible;
    /**
     * Product.isManageable reports this flag.
     */
    private boolean enabled;

    private String iconUrl;
    private String kind;
    private String group;
    private String colour;

    public BaseItem() {
    }

    public BaseItem(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getColour() {
        return colour;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when o is this same instance, or any BaseItem whose key equals this non-null key.
        // A null key matches only itself, and a null o is never equal.
        boolean result = false;
        if (o != null) {
            // Check if we are comparing the same instance
            if (o == this) {
                result = true;
            } else if (o instanceof BaseItem) {
                BaseItem other = (BaseItem) o;
                if (key != null && key.equals(other.key)) {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the key only, so items equal by key share a hash. Like the key checks in equals
        // it needs a non-null key; a null key makes this call throw NullPointerException.
        return key.hashCode();
    }

	// What the customer may do with the item: activate, deactivate or buy it.
	private boolean activatable;
	private boolean deactivatable;
	private boolean purchasable;

	public boolean isActivatable() {
		return activatable;
	}

	public void setActivatable(boolean activatable) {
		this.activatable = activatable;
	}

	public boolean isDeactivatable() {
		return deactivatable;
	}

	public void setDeactivatable(boolean deactivatable) {
		this.deactivatable = deactivatable;
	}

	public boolean isPurchasable() {
		return purchasable;
	}

	public void setPurchasable(boolean purchasable) {
		this.purchasable = purchasable;
	}
}
