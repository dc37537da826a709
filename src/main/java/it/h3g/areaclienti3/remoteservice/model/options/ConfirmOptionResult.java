/*
 * Holds the outcome of the confirm-option call: a success flag plus a confirmation text and an
 * error text. Each of these keeps its default when the reply lacks it.
 */
package it.h3g.areaclienti3.remoteservice.model.options;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

public class ConfirmOptionResult extends SoapErrorInfo
{
	/**
	 * Defaults to false, so a reply with no success property reads as a failure.
	 */
	private Boolean success = false;
	private String confirmationMessage = null;
	private String errorMessage2 = null;

	public Boolean getSuccess()
	{
		return success;
	}

	public String getConfirmationMessage()
	{
		return confirmationMessage;
	}

	public String getErrorMessage2()
	{
		return errorMessage2;
	}

	public void setSuccess(Boolean success)
	{
		this.success = success;
	}

	public void setConfirmationMessage(String confirmationMessage)
	{
		this.confirmationMessage = confirmationMessage;
	}

	public void setErrorMessage2(String errorMessage)
	{
		this.errorMessage2 = errorMessage;
	}
}
