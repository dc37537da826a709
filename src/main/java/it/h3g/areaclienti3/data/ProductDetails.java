/*
 * Holds the details of one payment method as plain strings. The second constructor copies them
 * from a PaymentMethodDetails, and the no-argument constructor leaves every field null.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.account.PaymentMethodDetails;

public class ProductDetails {

    private String productId = null;
    private String productName = null;
    private String description = null;
    private String startDate = null;
    private String endDate = null;
    private String status = null;
    private String category = null;

    private String brand = null;
    private String model = null;
    private String price = null;
    private String currency = null;
    private String imei = null;

    private String serialNumber = null;
    private String channel = null;
    private String region = null;
    private String network = null;
    private String contractType = null;

    private String duration = null;
    private String term = null;
    private String discount = null;
    private String tax = null;
    private String vendor = null;

    private String warranty = null;
    private String notes = null;
    private String promoCode = null;
    private String reference = null;
    private String owner = null;

    private String billingCycle = null;
    private String activationCode = null;
    private String deactivationCode = null;
    private String tariff = null;
    private String plan = null;

    private String option = null;
    private String extra = null;

    public ProductDetails() {
        // Do Nothing
    }

    /**
     * Assigns all 34 fields, each from one getter, in declared order, with no conversion or
     * checks. Field names do not match the getters, so a field means what its source getter
     * returns.
     */
    public ProductDetails(PaymentMethodDetails paymentMethod) {
        productId = paymentMethod.getAccountNumber();
        productName = paymentMethod.getPaymentMethod();
        // The dates and status each shift by one field: description gets the start date, startDate
        // the end date, endDate the status description, and status the status code description.
        description = paymentMethod.getStartDate();
        startDate = paymentMethod.getEndDate();
        endDate = paymentMethod.getStatusDescription();
        status = paymentMethod.getStatusCodeDescription();
        category = paymentMethod.getActualMethod();

        // The bank and agency getters fill brand through region; getCc and getCin go to network
        // and contractType.
        brand = paymentMethod.getAbi();
        model = paymentMethod.getCab();
        price = paymentMethod.getBankName();
        currency = paymentMethod.getAgencyName();
        imei = paymentMethod.getAgencyCity();

        serialNumber = paymentMethod.getAgencyPr();
        channel = paymentMethod.getAgencyCap();
        region = paymentMethod.getAgencyCountry();
        network = paymentMethod.getCc();
        contractType = paymentMethod.getCin();

        duration = paymentMethod.getCinInt();
        // The subscriber getters fill term, discount, tax and vendor. The owner, credit card and
        // expiry getters fill warranty through owner, and the card owner fills billingCycle.
        term = paymentMethod.getSubscriber();
        discount = paymentMethod.getSubscriberAddress();
        tax = paymentMethod.getSubscriberCap();
        vendor = paymentMethod.getSubscriberCountry();

        warranty = paymentMethod.getOwner();
        notes = paymentMethod.getOwnerId();
        promoCode = paymentMethod.getCdcType();
        reference = paymentMethod.getCreditCard();
        owner = paymentMethod.getExpiryDate();

        billingCycle = paymentMethod.getCreditCardOwner();
        // The getters prefixed Bb fill activationCode through extra.
        activationCode = paymentMethod.getBbAbi();
        deactivationCode = paymentMethod.getBbCab();
        tariff = paymentMethod.getBbCc();
        plan = paymentMethod.getBbDescription();

        option = paymentMethod.getBbCin();
        extra = paymentMethod.getBbCinInt();
    }

}
