package it.h3g.areaclienti3.remoteservice.model;

import java.io.Serializable;

/**
 * Base of the response objects that the SOAP services build; they travel in the result bundles.
 */
public class SoapErrorInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
