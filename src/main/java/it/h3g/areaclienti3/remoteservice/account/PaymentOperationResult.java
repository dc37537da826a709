package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * Result of a payment operation request
 */
public class PaymentOperationResult extends SoapErrorInfo {
}
