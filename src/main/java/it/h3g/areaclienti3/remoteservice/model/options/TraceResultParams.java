package it.h3g.areaclienti3.remoteservice.model.options;

/**
 * The four values of the trace-result call, sent under the same element names as the confirm-option call's:
 * msisdn, option code, condition and combination.
 */
public class TraceResultParams extends ConfirmOptionParams {

	private static final long serialVersionUID = 1L;

	public TraceResultParams(String msisdn, String optionCode, String condition, String combination) {
		super(msisdn, optionCode, condition, combination);
	}
}
