package it.h3g.areaclienti3.remoteservice.model;

/**
 * Element names of SOAP answers that several services read.
 */
public class SoapParamNames {

	public static final String portfolioIdName = "portfolioId";

	public static final String employeeResellerFlagName = "employeeResellerFlag";
}
