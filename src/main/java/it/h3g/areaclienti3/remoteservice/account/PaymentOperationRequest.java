/*
 * Carries the fields of one payment operation to be sent by PaymentOperationService. Each field
 * has a getter and a setter, and a static key method gives the property name under which that
 * field is sent. PaymentOperationService lists the keys and the getter values in the same order to
 * build the outgoing properties.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

import java.util.Date;

/**
*  Request for a payment operation
 */
public class PaymentOperationRequest extends SoapMessageBase {
    /**
     * All fields start null and stay null unless set; the service puts whatever is stored into its
     * value list, null included.
     */
    private String accountNumber;
    private String pbaInvoiceNumber;
    private String scheduleId;
    private String paymentResult;
    private String operationType;
    /**
     * The only Date-typed field; it goes into the value list as a Date object, not as text.
     */
    private Date operationDate;
    /**
     * Held as text, so no rounding or number format is applied on this side.
     */
    private String paymentAmount;
    private String paymentMethod;
    private String accountType;
    /**
     * Sent under the key vcy (see vcyKey), not under the field's name.
     */
    private String vcyCode;
    /**
     * Sent under the key cro (see croKey), not under the field's name.
     */
    private String croCode;
    private String transactionCode;
    private String abi;
    private String cab;
    /**
     * A Boolean object, so it has three states: null when never set, true or false.
     */
    private Boolean flagReferente;

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getPbaInvoiceNumber() {
        return pbaInvoiceNumber;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public String getPaymentResult() {
        return paymentResult;
    }

    public String getOperationType() {
        return operationType;
    }

    public Date getOperationDate() {
        return operationDate;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getVcyCode() {
        return vcyCode;
    }

    public String getCroCode() {
        return croCode;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getAbi() {
        return abi;
    }

    public String getCab() {
        return cab;
    }

    public Boolean getFlagReferente() {
        return flagReferente;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setPbaInvoiceNumber(String pbaInvoiceNumber) {
        this.pbaInvoiceNumber = pbaInvoiceNumber;
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setPaymentResult(String paymentResult) {
        this.paymentResult = paymentResult;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public void setOperationDate(Date operationDate) {
        this.operationDate = operationDate;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setVcyCode(String vcyCode) {
        this.vcyCode = vcyCode;
    }

    public void setCroCode(String croCode) {
        this.croCode = croCode;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public void setAbi(String abi) {
        this.abi = abi;
    }

    public void setCab(String cab) {
        this.cab = cab;
    }

    public void setFlagReferente(Boolean flagReferente) {
        this.flagReferente = flagReferente;
    }

    /**
     * Each key method returns a fixed literal; PaymentOperationService calls all fifteen in the
     * same order as the matching getters.
     */
    public static String accountNumberKey(){
        return "accountNumber";
    }

    public static String pbaInvoiceNumberKey(){
        return "pbaInvoiceNumber";
    }

    public static String scheduleIdKey(){
        return "scheduleId";
    }

    public static String paymentResultKey(){
        return "paymentResult";
    }

    public static String operationTypeKey(){
        return "operationType";
    }

    public static String operationDateKey(){
        return "operationDate";
    }

    public static String paymentAmountKey(){
        return "paymentAmount";
    }

    public static String paymentMethodKey(){
        return "paymentMethod";
    }

    public static String accountTypeKey(){
        return "accountType";
    }

    /**
     * Returns the wire name for vcyCode; key and field names differ, so renaming the field does
     * not change what is sent.
     */
    public static String vcyKey(){
        return "vcy";
    }

    public static String croKey(){
        return "cro";
    }

    public static String transactionCodeKey(){
        return "transactionCode";
    }

    public static String abiKey(){
        return "abi";
    }

    public static String cabKey(){
        return "cab";
    }

    public static String flagReferenteKey(){
        return "flagReferente";
    }
}
