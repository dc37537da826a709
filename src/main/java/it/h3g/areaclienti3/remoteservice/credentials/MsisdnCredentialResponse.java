package it.h3g.areaclienti3.remoteservice.credentials;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

/**
 * The result stays null when the service receives no reply. Otherwise it holds the string form of
 * the returned value.
 */
public class MsisdnCredentialResponse extends SoapErrorInfo {
	/**
	 * The result of the remote request, if any.
	 */
	private String result = null;

	/**
	 * Retrieves the response result.
	 * @return The result of the remote request.
	 */
	public String getResult() {
		return result;
	}

	/**
	 * Sets the response result.
	 * @param result The result of the remote call
	 */
	public void setResult(String result) {
		this.result = result;
	}
}
