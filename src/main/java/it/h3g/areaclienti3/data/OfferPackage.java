package it.h3g.areaclienti3.data;

/**
 * A package is identified by its productId. ProductMap lookups with indexOf depend on equals
 * comparing only that field.
 */
public class OfferPackage extends BaseItem {

    private String productId;
    private String category;
    
    private ContactData planDetails;
    private String description;
    private String imageUrl;
    private boolean active;
    
    public OfferPackage() {
    }

    public OfferPackage(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public ContactData getPlanDetails() {
        return planDetails;
    }

    public void setPlanDetails(ContactData planDetails) {
        this.planDetails = planDetails;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    /**
     * Equality is by productId alone. A package with a null productId equals only itself.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null) {
            // Check if we are comparing the same instance
            if (o == this) {
                result = true;
            } else if (o instanceof OfferPackage) {
                OfferPackage other = (OfferPackage) o;
                if (productId != null && productId.equals(other.productId)) {
                    result = true;
                }
            }
        }

        return result;
    }


}
