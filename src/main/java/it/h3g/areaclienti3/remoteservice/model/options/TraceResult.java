/*
 * Carries only the success flag of the trace-result call, which stays false unless the reply sets
 * it.
 */
package it.h3g.areaclienti3.remoteservice.model.options;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class TraceResult extends SoapErrorInfo
{
	private Boolean success = false;
	public Boolean getSuccess() {
		return success;
	}
	public void setSuccess(Boolean success) {
		this.success = success;
	}
}
