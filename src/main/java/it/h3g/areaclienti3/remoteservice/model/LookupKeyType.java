package it.h3g.areaclienti3.remoteservice.model;

/**
 * What the login value is: a phone number or a company code.
 */
public enum LookupKeyType {
	MSISDN,
	COMPANY_CODE
}
