/*
 * Declares an AMC response that adds nothing to the SoapErrorInfo it extends.
 */
package it.h3g.areaclienti3.remoteservice.model.amc;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class AmcEmptyResponse extends SoapErrorInfo {
}
