/*
 * Adds no members to SoapErrorInfo; RecoveryChannelService.parseResponse returns an instance of
 * it.
 */
package it.h3g.areaclienti3.remoteservice.credentials;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class RecoveryChannelResponse extends SoapErrorInfo {
}
