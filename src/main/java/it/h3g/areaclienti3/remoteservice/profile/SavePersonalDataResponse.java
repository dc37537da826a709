/*
 * Adds nothing to SoapErrorInfo; SavePersonalDataTask returns a fresh instance from execute.
 */
package it.h3g.areaclienti3.remoteservice.profile;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class SavePersonalDataResponse extends SoapErrorInfo 
{}
