package it.h3g.areaclienti3.remoteservice.model.options;

import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;

/**
 * The four values of the trace-result call, each with the element name it is sent under:
 * msisdn, option code, condition and combination.
 */
public class TraceResultParams extends SoapMessageBase {

	private static final long serialVersionUID = 1L;

	private String msisdn;
	private String optionCode;
	private String condition;
	private String combination;

	public TraceResultParams(String msisdn, String optionCode, String condition, String combination) {
		this.msisdn = msisdn;
		this.optionCode = optionCode;
		this.condition = condition;
		this.combination = combination;
	}

	public String firstKey() {
		return "msisdn";
	}

	public String firstValue() {
		return msisdn;
	}

	public String secondKey() {
		return "optionCode";
	}

	public String secondValue() {
		return optionCode;
	}

	public String thirdKey() {
		return "condizione";
	}

	public String thirdValue() {
		return condition;
	}

	public String fourthKey() {
		return "combinazione";
	}

	public String fourthValue() {
		return combination;
	}
}
