/*
 * Wraps a ValuePair reply, taking its primary value as status and its secondary value as code, and
 * tells whether the reply is a KO with code 1 or 2.
 */
package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.account.ValuePair;

import java.io.Serializable;

public class OperationResult implements Serializable
{

	private String	status	= null;

	private String	code	= null;



	public OperationResult(ValuePair result)
	{
		this.status = result.getPrimaryValue();
		this.code = result.getSecondaryValue();
	}

	public boolean isKoCode2()
	{
		return ("2".equals(this.code) && "KO".equals(this.status));
	}

	public boolean isKoCode1()
	{
		return ("1".equals(this.code) && "KO".equals(this.status));
	}

}
