/*
 * Holds one payment method record of an account as plain strings.
 * RetrievePaymentMethodService.parseAccount fills one instance per reply element, setting each
 * field from the reply property of the same name, except cinInt, which is read from the key
 * cinINT. A property that is missing or is not a simple value leaves its field null. No field is
 * converted, so dates and codes stay exactly as the server sent them.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * Each getter returns the stored string as is, and each setter accepts null without checks.
 */
public class PaymentMethodDetails extends SoapErrorInfo{
    /**
     * Read from the reply key accountNumber; as with every field here, null means the reply did
     * not carry it as a simple value.
     */
    private String accountNumber; //account number
    private String paymentMethod;  //payment method
    /**
     * startDate, endDate and expiryDate are kept as raw text, unlike
     * PaymentScheduleItem.debitDate, which is parsed into a Date; any date handling must parse
     * these strings itself.
     */
    private String startDate;
    private String endDate;
    private String statusDescription;
    private String statusCodeDescription;
    private String actualMethod;
    private String abi;
    private String cab;
    private String bankName;
    private String agencyName;
    private String agencyCity;
    private String agencyPr;
    private String agencyCap;
    private String agencyCountry;
    private String cc;
    private String cin;
    /**
     * Filled from the reply key cinINT, whose spelling differs from this field name, so renaming
     * either side breaks the match.
     */
    private String cinInt;
    private String subscriber;
    private String subscriberAddress;
    private String subscriberCap;
    private String subscriberCountry; //Country of the subscriber
    private String owner;
    private String ownerId;
    private String cdcType;
    private String creditCard;
    private String expiryDate;
    private String creditCardOwner;
    /**
     * The bb-prefixed fields are filled from reply keys bbAbi, bbCab, bbCc, bbDescription, bbCin
     * and bbCinInt, spelled exactly as the field names.
     */
    private String bbAbi;
    private String bbCab;
    private String bbCc;
    private String bbDescription;
    private String bbCin;
    private String bbCinInt;
    /**
     * Returns null when parseAccount did not find accountNumber as a simple value in the reply.
     */
    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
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

    public String getStatusDescription() {
        return statusDescription;
    }

    public void setStatusDescription(String statusDescription) {
        this.statusDescription = statusDescription;
    }

    public String getStatusCodeDescription() {
        return statusCodeDescription;
    }

    public void setStatusCodeDescription(String statusCodeDescription) {
        this.statusCodeDescription = statusCodeDescription;
    }

    /**
     * actualMethod comes from its own reply key, separate from paymentMethod; parseAccount reads
     * both independently, so one can be null while the other holds a value.
     */
    public String getActualMethod() {
        return actualMethod;
    }

    public void setActualMethod(String actualMethod) {
        this.actualMethod = actualMethod;
    }

    public String getAbi() {
        return abi;
    }

    public void setAbi(String abi) {
        this.abi = abi;
    }

    public String getCab() {
        return cab;
    }

    public void setCab(String cab) {
        this.cab = cab;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getAgencyCity() {
        return agencyCity;
    }

    public void setAgencyCity(String agencyCity) {
        this.agencyCity = agencyCity;
    }

    public String getAgencyPr() {
        return agencyPr;
    }

    public void setAgencyPr(String agencyPr) {
        this.agencyPr = agencyPr;
    }

    public String getAgencyCap() {
        return agencyCap;
    }

    public void setAgencyCap(String agencyCap) {
        this.agencyCap = agencyCap;
    }

    public String getAgencyCountry() {
        return agencyCountry;
    }

    public void setAgencyCountry(String agencyCountry) {
        this.agencyCountry = agencyCountry;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getCin() {
        return cin;
    }

    public void setCin(String cin) {
        this.cin = cin;
    }

    public String getCinInt() {
        return cinInt;
    }

    public void setCinInt(String cinInt) {
        this.cinInt = cinInt;
    }

    public String getSubscriber() {
        return subscriber;
    }

    public void setSubscriber(String subscriber) {
        this.subscriber = subscriber;
    }

    public String getSubscriberAddress() {
        return subscriberAddress;
    }

    public void setSubscriberAddress(String subscriberAddress) {
        this.subscriberAddress = subscriberAddress;
    }

    public String getSubscriberCap() {
        return subscriberCap;
    }

    public void setSubscriberCap(String subscriberCap) {
        this.subscriberCap = subscriberCap;
    }

    public String getSubscriberCountry() {
        return subscriberCountry;
    }

    public void setSubscriberCountry(String subscriberCountry) {
        this.subscriberCountry = subscriberCountry;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getCdcType() {
        return cdcType;
    }

    public void setCdcType(String cdcType) {
        this.cdcType = cdcType;
    }

    public String getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(String creditCard) {
        this.creditCard = creditCard;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getCreditCardOwner() {
        return creditCardOwner;
    }

    public void setCreditCardOwner(String creditCardOwner) {
        this.creditCardOwner = creditCardOwner;
    }

    public String getBbAbi() {
        return bbAbi;
    }

    public void setBbAbi(String bbAbi) {
        this.bbAbi = bbAbi;
    }

    public String getBbCab() {
        return bbCab;
    }

    public void setBbCab(String bbCab) {
        this.bbCab = bbCab;
    }

    public String getBbCc() {
        return bbCc;
    }

    public void setBbCc(String bbCc) {
        this.bbCc = bbCc;
    }

    public String getBbDescription() {
        return bbDescription;
    }

    public void setBbDescription(String bbDescription) {
        this.bbDescription = bbDescription;
    }

    public String getBbCin() {
        return bbCin;
    }

    public void setBbCin(String bbCin) {
        this.bbCin = bbCin;
    }

    public String getBbCinInt() {
        return bbCinInt;
    }

    public void setBbCinInt(String bbCinInt) {
        this.bbCinInt = bbCinInt;
    }

}
