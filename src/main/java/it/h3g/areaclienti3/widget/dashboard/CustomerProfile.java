/*
 * Holds the customer profile decoded by Gson from JSON: identifiers and plan details as strings, a
 * set of flags, the dashboard widget list, and nested link and popup objects. Each field maps to
 * the JSON key named in its annotation. Nothing is computed here, and every getter returns the
 * stored value as parsed. All the nested types defined in this package implement Serializable as
 * well.
 */
package it.h3g.areaclienti3.widget.dashboard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CustomerProfile implements Serializable {

    /**
     * Nested wrapper whose getCadeaux yields an EditableLink, the one link type in this profile
     * that can be changed through setters.
     */
    @Expose
    @SerializedName("goLink")
    private GiftWrapper goLink;

    @Expose
    @SerializedName("cluster")
    private String cluster;

    /**
     * A primitive boolean, so a missing or null key reads as false and can't be told apart from an
     * explicit false; canSendMessage, marketingEnabled and verified behave the same.
     */
    @Expose
    @SerializedName("dataCard")
    private boolean dataCard;

    @Expose
    @SerializedName("profile")
    private String profile;

    /**
     * getWidgets returns this same list object, not a copy, so changes made through it alter the
     * profile; the list is null when the JSON lacks the key.
     */
    @Expose
    @SerializedName("widgets")
    public List<WidgetItem> widgets;

    @Expose
    @SerializedName("tariffPlanCode")
    private String tariffPlanCode;

    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;

    @Expose
    @SerializedName("portfolioId")
    private String portfolioId;

    /**
     * Boxed Boolean rather than boolean, so getHasThreshold returns null when the key is absent,
     * which lets callers tell "not sent" from false; usageMonitoringAgreement and enabled work the
     * same way.
     */
    @Expose
    @SerializedName("hasThreshold")
    private Boolean hasThreshold;

    @Expose
    @SerializedName("clientCode")
    private String clientCode;

    @Expose
    @SerializedName("tariffPlanType")
    private String tariffPlanType;

    @Expose
    @SerializedName("proposition")
    private String proposition;

    @Expose
    @SerializedName("usageMonitoringAgreement")
    private Boolean usageMonitoringAgreement;

    @Expose
    @SerializedName("poolGroupId")
    private String poolGroupId;

    /**
     * Kept as the raw string from JSON; no date parsing happens here.
     */
    @Expose
    @SerializedName("usimActivationDate")
    private String usimActivationDate;

    /**
     * Holds the six link lists described by ServiceOptions; null when the key is absent.
     */
    @Expose
    @SerializedName("quickLink")
    private ServiceOptions quickLink;

    @Expose
    @SerializedName("canSendMessage")
    private boolean canSendMessage;

    /**
     * Null when absent; when present, its int triggers default to 0 for any missing key.
     */
    @Expose
    @SerializedName("popupRating")
    private PopupRating popupRating;

    /**
     * Marketing consent as the server holds it, and the text of the consent request.
     */
    @Expose
    @SerializedName("marketingEnabled")
    private boolean marketingEnabled;

    @Expose
    @SerializedName("consentText")
    private String consentText;

    /**
     * The customer's own data, which refreshing the profile copies into the session.
     */
    @Expose
    @SerializedName("firstName")
    private String firstName;

    @Expose
    @SerializedName("lastName")
    private String lastName;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("contractType")
    private String contractType;

    @Expose
    @SerializedName("offerName")
    private String offerName;

    @Expose
    @SerializedName("enabled")
    private Boolean enabled;

    @Expose
    @SerializedName("verified")
    private boolean verified;

    public GiftWrapper getGoLink() {
        return goLink;
    }

    public String getCluster() {
        return cluster;
    }

    public boolean getDataCard() {
        return dataCard;
    }

    public String getProfile() {
        return profile;
    }

    public List<WidgetItem> getWidgets() {
        return widgets;
    }

    public String getTariffPlanCode() {
        return tariffPlanCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPortfolioId() {
        return portfolioId;
    }

    public Boolean getHasThreshold() {
        return hasThreshold;
    }

    public String getClientCode() {
        return clientCode;
    }

    public String getTariffPlanType() {
        return tariffPlanType;
    }

    public String getProposition() {
        return proposition;
    }

    public Boolean getUsageMonitoringAgreement() {
        return usageMonitoringAgreement;
    }

    public String getPoolGroupId() {
        return poolGroupId;
    }

    public String getUsimActivationDate() {
        return usimActivationDate;
    }

    public ServiceOptions getQuickLink() {
        return quickLink;
    }

    public boolean getCanSendMessage() {
        return canSendMessage;
    }

    public PopupRating getPopupRating() {
        return popupRating;
    }

    public boolean isMarketingEnabled() {
        return marketingEnabled;
    }

    public String getConsentText() {
        return consentText;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmail() {
        return email;
    }

    public String getContractType() {
        return contractType;
    }

    public String getOfferName() {
        return offerName;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public boolean isVerified() {
        return verified;
    }
}
