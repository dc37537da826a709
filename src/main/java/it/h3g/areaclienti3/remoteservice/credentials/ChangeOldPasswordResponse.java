/*
 * Adds no members to CredentialUpdateResponse; ChangeOldPasswordService.parseResponse returns an
 * instance of it.
 */
package it.h3g.areaclienti3.remoteservice.credentials;

public class ChangeOldPasswordResponse extends CredentialUpdateResponse {
}
