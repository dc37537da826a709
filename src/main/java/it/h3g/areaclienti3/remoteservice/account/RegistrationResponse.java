/*
 * Adds nothing to SoapErrorInfo, and UserRegistrationService returns it without setting anything.
 */
package it.h3g.areaclienti3.remoteservice.account;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class RegistrationResponse extends SoapErrorInfo {

}
