/*
 * A Product is a BaseItem for one entry of the customer's option list, identified by its key,
 * which is also exposed as the product code. Products form a small tree: a group product holds
 * children, and a template product holds offer packages, with the visible package kept apart as
 * the primary package. Status, activation and the icon to show are derived on demand from the
 * name, the ActionItem details and the children; most other members carry service data as given.
 * ProductMap searches these trees and records where it found a match through setPosition and
 * setRank.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.model.features.EnabledFeatures;

import it.h3g.areaclienti3.remoteservice.model.tariff.PeriodsResponse;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.troubleshooting.ServiceOption;

import java.util.ArrayList;

public class Product extends BaseItem {

    private String type;
    private String name;

    private String category;
    /**
     * Overloads BaseItem's group: setGroup(boolean) marks a group product, while the inherited
     * setGroup(String) still holds a separate text.
     */
    private boolean group;
    private boolean primary;
    private boolean renewable;
    private boolean hidden;
    private String displayName;
    private boolean available;
    private String code;
    private boolean mandatory;
    private String label3;
    private int quantity;

    /**
     * Backs the overridden getNote and setNote, so BaseItem's own note field is never written
     * through a Product.
     */
    private String note2;

    /**
     * Set by ProductMap.findProduct: rank is the index of the matched package in the package list,
     * and position is the index of the matched child.
     */
    private int rank;
    private int position;

    /**
     * -1 means not parsed yet; getStatus fills it from the name on first use.
     */
    private int status = -1;

    private ArrayList<Product> children = null;
    private ArrayList<OfferPackage> packages = null;
    /**
     * Holds the visible package from addPackage; it is kept out of packages.
     */
    private OfferPackage activePackage = null;

    private ServiceOption widget;

    private ActionItem details = null;

    private String groupName;
    private String reference;
    private String serial;
    /**
     * Stays -1 until setPrice runs.
     */
    private double price =-1;
    private String description=null;
    private String promoCode;
    private PriceGroup paymentInfo;
    private boolean expanded;
    private TariffInfo tariff = null;
    private String term;
    private String owner;

    public Product() {
    }

    public Product(String key) {
        super(key);
    }

    /**
     * Builds a new TariffInfo from the response on each call, replacing any earlier tariff.
     */
    public void setTariff(PeriodsResponse periodsResponse) {
    	tariff= new TariffInfo(periodsResponse);
    }

    public boolean isPrepaid() {
    	return false;
    }

    public TariffInfo getTariff() {
        return tariff;
    }
    
    public boolean isTemplate() {
        // Needs a non-null type. The match ignores case, so template and TEMPLATE both count.
        return this.getType().equalsIgnoreCase("TEMPLATE");
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    @Override
    public String getNote() {
        return note2;
    }
    
    @Override
    public void setNote(String note) {
        this.note2 = note;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public boolean isGroup() {
        return group;
    }

    public void setGroup(boolean group) {
        this.group = group;
    }

    public boolean isPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isRenewable() {
        return renewable;
    }

    public void setRenewable(boolean renewable) {
        this.renewable = renewable;
    }

    public boolean isHidden() {
        return hidden;
    }
    
    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    
    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getLabel3() {
        return label3;
    }

    public void setLabel3(String label3) {
        this.label3 = label3;
    }
    
    public int getQuantity() {
        return quantity;
    }

    /**
     * Keeps the earlier quantity (0 at first) when the text is not a whole number: 3 sets 3, while
     * 3.5 or null leaves the quantity unchanged.
     */
    public void setQuantity(String quantity) {
        try {
            this.quantity = Integer.parseInt(quantity);
        } catch (Exception ignore) {
        }
    }

    public ActionItem getDetails() {
        return details;
    }
   
    public void setDetails(ActionItem details) {
        this.details = details;
    }
    
    public boolean isActivated() {
        // A product with no details is not activated; otherwise the details' active flag decides.
        return (getDetails() != null) && (getDetails().getActive());
    }
    
    /**
     * For a plain product, or a group without children, the product's own details icon counts. For
     * a group, the first child in list order whose details qualify wins, with the product's own
     * icon as the fallback. Returns null when nothing qualifies.
     */
    public String getEffectiveValue() {
        if (!isGroup() || getChildren() == null) {
            return hasEffectiveValue(this) ? getDetails().getIcon() : null;
        } else {
            for (Product child : getChildren()) {
                if (hasEffectiveValue(child)) {
                    return child.getDetails().getIcon();
                }
            }
            
            // No child qualifies: fall back to this product's own value
            return hasEffectiveValue(this) ? getDetails().getIcon() : null;
        }
    }
    
    private boolean hasEffectiveValue(Product group) {
        // A product qualifies only when it has details with a non-empty icon, and then only if
        // those details are editable.
        return group.getDetails() != null && group.getDetails().getIcon() != null && !group.getDetails().getIcon().equals("") ? group.getDetails().getEditable() : false;
    }

    public boolean hasActiveChild() {
        // Only a group with children can answer true, and only when at least one child is
        // activated; the product's own details are not looked at.
        if (!isGroup() || getChildren() == null) {
            return false;
        } else {
            for (Product child : getChildren()) {
                if (child.isActivated())
                    return true;
            }

            return false;
        }
    }

    public Product getActiveChild() {
        // The product itself comes first, so an activated group returns itself even when a child
        // is active too.
        if (isActivated())
            return this;
        else if (!isGroup() || getChildren() == null) {
            return null;
        } else {
            for (Product child : getChildren()) {
                if (child.isActivated())
                    return child;
            }

            return null;
        }
    }

    public int getStatus() {
        // A name that is null, empty or none of the four known values leaves status at -1. In that
        // case the name is parsed again on every call and -1 is returned.
        if (status == -1)
            parseStatus(getName());

        return status;
    }

    /**
     * Maps the text ignoring case: INACTIVE to 0, ACTIVE to 1, PENDING to 2 and ACTIVE_DISABLED to
     * 3. Anything else keeps the current status.
     */
    public void parseStatus(String status) {
        if (status != null && !status.equals("")) {

            if (status.equalsIgnoreCase("INACTIVE")) {
                this.status = 0;
            } else if (status.equalsIgnoreCase("ACTIVE")) {
                this.status = 1;
            } else if (status.equalsIgnoreCase("ACTIVE_DISABLED")) {
                this.status = 3;
            } else if (status.equalsIgnoreCase("PENDING")) {
                this.status = 2;
            }
        }
    }

    public ServiceOption getWidget() {
        return widget;
    }

    public void setWidget(ServiceOption widget) {
        this.widget = widget;
    }

    public ArrayList<OfferPackage> getPackages() {
        return packages;
    }

    public OfferPackage getPrimaryPackage() {
        return activePackage;
    }

    public OfferPackage getFirstPackage() {
        // Returns null when the list is missing, empty or starts with a null entry.
        if (getPackages() != null && !getPackages().isEmpty() && getPackages().get(0) != null)
            return getPackages().get(0);
        else
            return null;
    }

    public OfferPackage getPackage(int index) {
        // Returns null when the index is at or past the end or the slot holds null; the index must
        // not be negative.
        if (getPackages() != null && getPackages().size() > index && getPackages().get(index) != null)
            return getPackages().get(index);
        else
            return null;
    }

    public void addPackage(OfferPackage offerPackage) {

        // The package takes this product's key before it is filed, so this product needs its key
        // set before packages are added.
        offerPackage.setKey(getKey());


        // A visible package replaces any earlier primary package. Hidden packages are appended in
        // arrival order to a list created on first use.
        if (offerPackage.isVisible()) {

            activePackage = offerPackage;
        } else {

            if (packages == null)
                packages = new ArrayList<OfferPackage>();

            packages.add(offerPackage);
        }
    }

    public ArrayList<Product> getChildren() {
        return children;
    }

    public void addChild(Product child) {
        // The list is created with the first child, so getChildren returns null for a product that
        // never had one.
        if (children == null)
            children = new ArrayList<Product>();

        children.add(child);
    }

    public boolean hasPackages() {
        // Counts only the non-primary packages, and only for a template product; a template whose
        // single package is visible has none.
        return isTemplate() && getPackages() != null && getPackages().size() > 0;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String group) {
        this.groupName = group;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setPosition(int position) {
        this.position = position;
    }

	public void setOwner(String owner) {
		this.owner = owner;
	}
	
	public String getReference() {
		return reference;
	}
	
	public String getReferenceFormatted(){
		return Utils.formatPriceString(reference);
	}
	
	public void setReference(String reference) {
		this.reference = reference;
	}

	public void setTerm(String term) {
		this.term = term;
	}
	
	public String getSerial() {
		return serial;
	}
	
	public String getSerialFormatted(){
		return Utils.formatPriceString(serial);
	}
	
	public void setSerial(String serial) {
		this.serial = serial;
	}
	
	public String getPriceFormatted() {
		return Utils.formatPrice(price);
	}
	
	public void setPrice(double price) {
		this.price = price;
	}
	
	public String getDescription() {
		return description;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
    public String getPromoCode() {
        return promoCode;
    }
    
	public String getPromoCodeFormatted() {
        return Utils.formatPriceString(promoCode);
    }
    
    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public boolean isAutorefill(){
        // Needs a non-null type; matches AUTOREFILL in any case.
        return type.equalsIgnoreCase("AUTOREFILL");
    }

    @Override
    public boolean equals(Object o) {
        // Follows the same rule as BaseItem's equals, equal by non-null key, but only to another
        // Product.
        boolean result = false;
        if (o != null) {
            if (o == this) {
                result = true;
            } else if (o instanceof Product) {
                Product other = (Product) o;
                if (key != null && key.equals(other.key)) {
                    result = true;
                }
            }
        }

        return result;
    }    
    
    /**
     * Hashes the key alone, matching equals. key must be non-null.
     */
    @Override
    public int hashCode() {
        return key.hashCode();
    }

    public PriceGroup getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(PriceGroup paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

	// What the product list service tells of the product: its code, abstract, dates, prices, descriptions, flags and enabled features.
	private String abstractText;
	private String activationDate;
	private String expiryDate;
	private String expiryDiscountDate;
	private String renewDate;
	private String activationPrice;
	private String renewalPrice;
	private String discountPrice;
	private String customDescription;
	private boolean discount;
	private boolean active;
	private EnabledFeatures enabledFeatures;

	// The product's code is its key: the option list files each product under it.
	public String getProductCode() {
		return getKey();
	}

	/**
	 * Goes through setKey, so it changes the identity that equals, hashCode and any map or set
	 * already holding this product depend on.
	 */
	public void setProductCode(String productCode) {
		setKey(productCode);
	}

	public String getAbstract() {
		return abstractText;
	}

	public void setAbstract(String abstractText) {
		this.abstractText = abstractText;
	}

	public String getActivationDate() {
		return activationDate;
	}

	public void setActivationDate(String activationDate) {
		this.activationDate = activationDate;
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

	public String getRenewDate() {
		return renewDate;
	}

	public void setRenewDate(String renewDate) {
		this.renewDate = renewDate;
	}

	public String getActivationPrice() {
		return activationPrice;
	}

	public void setActivationPrice(String activationPrice) {
		this.activationPrice = activationPrice;
	}

	public String getRenewalPrice() {
		return renewalPrice;
	}

	public void setRenewalPrice(String renewalPrice) {
		this.renewalPrice = renewalPrice;
	}

	public String getDiscountPrice() {
		return discountPrice;
	}

	public void setDiscountPrice(String discountPrice) {
		this.discountPrice = discountPrice;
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

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public EnabledFeatures getEnabledFeatures() {
		return enabledFeatures;
	}

	public void setEnabledFeatures(EnabledFeatures enabledFeatures) {
		this.enabledFeatures = enabledFeatures;
	}

	// The option screens: its offer name is the name, its note text the note; it has details when
	// the details are known, and it can be managed when it is enabled (editable). The fee, charge,
	// rule and extra texts and whether a change needs a confirmation come with the product.
	private String feeText;
	private String chargeText;
	private String ruleText;
	private String extraText;
	private boolean confirmationRequired;

	public String getOfferName() {
		return getName();
	}

	public String getNoteText() {
		return getNote();
	}

	public boolean hasDetails() {
		return getDetails() != null;
	}

	public boolean isManageable() {
		return isEnabled();
	}

	public String getFeeText() {
		return feeText;
	}

	public void setFeeText(String feeText) {
		this.feeText = feeText;
	}

	public String getChargeText() {
		return chargeText;
	}

	public void setChargeText(String chargeText) {
		this.chargeText = chargeText;
	}

	public String getRuleText() {
		return ruleText;
	}

	public void setRuleText(String ruleText) {
		this.ruleText = ruleText;
	}

	public String getExtraText() {
		return extraText;
	}

	public void setExtraText(String extraText) {
		this.extraText = extraText;
	}

	public boolean requiresConfirmation() {
		return confirmationRequired;
	}

	public void setConfirmationRequired(boolean confirmationRequired) {
		this.confirmationRequired = confirmationRequired;
	}

	// The confirmation texts shown before a banner's option is activated or deactivated.
	private String activationMessage;
	private String deactivationMessage;

	public String getActivationMessage() {
		return activationMessage;
	}

	public String getDeactivationMessage() {
		return deactivationMessage;
	}
}
