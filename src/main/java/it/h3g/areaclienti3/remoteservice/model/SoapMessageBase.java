package it.h3g.areaclienti3.remoteservice.model;

import java.io.Serializable;

/**
 * Base of the request objects handed to the SOAP and REST services.
 */
public class SoapMessageBase implements Serializable {

	private static final long serialVersionUID = 1L;
}
