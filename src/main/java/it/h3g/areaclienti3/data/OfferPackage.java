/*
 * An offer package is a BaseItem identified by its productId rather than its key, since equals
 * compares only productId. ProductMap.findProduct relies on this to locate a package by id with
 * indexOf, and findPackage matches on getProductId. A package is attached to a Product through
 * Product.addPackage, which overwrites the package key with the product's key, so the packages of
 * one product share a key and differ by productId. The remaining members are plain data from the
 * product list service and the option screens.
 */
package it.h3g.areaclienti3.data;

public class OfferPackage extends BaseItem {

    /**
     * Identity of the package; equals ignores the inherited key and compares this value.
     */
    private String productId;
    private String category;
    
    private ContactData planDetails;
    private String description;
    private String imageUrl;
    private boolean active;
    
    public OfferPackage() {
    }

    /**
     * Builds a package that carries only a productId, which is enough for equals.
     * ProductMap.findProduct builds one this way as a probe for indexOf.
     */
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

    @Override
    public boolean equals(Object o) {
        // True for the same instance, or for another OfferPackage with an equal non-null
        // productId. A package whose productId is null equals only itself, and a plain BaseItem or
        // a Product never equals a package.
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



	// What the product list service tells of the package: descriptions, dates, prices and flags.
	private String actionDescription;
	private String activationDate;
	private String activationPrice;
	private boolean activeFlag;
	private String customDescription;
	private boolean discount;
	private String discountPrice;
	private boolean editable;
	private String expiryDate;
	private String expiryDiscountDate;
	private String renewalPrice;

	public String getActionDescription() {
		return actionDescription;
	}

	public void setActionDescription(String actionDescription) {
		this.actionDescription = actionDescription;
	}

	public String getActivationDate() {
		return activationDate;
	}

	public void setActivationDate(String activationDate) {
		this.activationDate = activationDate;
	}

	public String getActivationPrice() {
		return activationPrice;
	}

	public void setActivationPrice(String activationPrice) {
		this.activationPrice = activationPrice;
	}

	public boolean isActiveFlag() {
		return activeFlag;
	}

	public void setActiveFlag(boolean activeFlag) {
		this.activeFlag = activeFlag;
	}

	public String getCustomDescription() {
		return customDescription;
	}

	public void setCustomDescription(String customDescription) {
		this.customDescription = customDescription;
	}

	public boolean isDiscount() {
		return discount;
	}

	public void setDiscount(boolean discount) {
		this.discount = discount;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
	}

	public boolean isEditable() {
		return editable;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public String getExpiryDate() {
		return expiryDate;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public String getExpiryDiscountDate() {
		return expiryDiscountDate;
	}

	public void setExpiryDiscountDate(String expiryDiscountDate) {
		this.expiryDiscountDate = expiryDiscountDate;
	}

	public String getRenewalPrice() {
		return renewalPrice;
	}

	public void setRenewalPrice(String renewalPrice) {
		this.renewalPrice = renewalPrice;
	}

	// The package as the option screens show it: its offer name and the message to confirm a
	// change come with it.
	private String offerName;
	private String confirmMessage;

	public String getOfferName() {
		return offerName;
	}

	public void setOfferName(String offerName) {
		this.offerName = offerName;
	}

	public String getConfirmMessage() {
		return confirmMessage;
	}

	public void setConfirmMessage(String confirmMessage) {
		this.confirmMessage = confirmMessage;
	}
}
