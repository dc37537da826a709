/*
 * One roaming operator: its identifier, its name, four service values kept as text, and its list
 * of roaming options. parseOperator in RoamingDetailsRequest fills whichever of these the reply
 * element carries and leaves the rest null.
 */
package it.h3g.areaclienti3.remoteservice.model.roaming;

import it.h3g.areaclienti3.remoteservice.model.SoapErrorInfo;

import java.util.ArrayList;

public class RoamingOperator extends SoapErrorInfo
{
	private String operatorId;
	private String operatorName;
	/**
	 * Service values are stored exactly as the reply's text; no parsing or checking is applied
	 * here.
	 */
	private String serviceCalls;
	private String serviceCalls101;
	private String serviceSms;
	private String serviceInternet;
    /**
     * Null when the operator element has no options property; an options element with no children
     * gives an empty list instead.
     */
    private ArrayList<RoamingOption> options;

	public String getOperatorId()
	{
		return operatorId;
	}

	public void setOperatorId(String operatorId)
	{
		this.operatorId = operatorId;
	}

	public String getOperatorName()
	{
		return operatorName;
	}

	public void setOperatorName(String operatorName)
	{
		this.operatorName = operatorName;
	}

	public String getServiceCalls()
	{
		return serviceCalls;
	}

	public void setServiceCalls(String serviceCalls)
	{
		this.serviceCalls = serviceCalls;
	}

	public String getServiceCalls101()
	{
		return serviceCalls101;
	}

	public void setServiceCalls101(String serviceCalls101)
	{
		this.serviceCalls101 = serviceCalls101;
	}

	public String getServiceSms()
	{
		return serviceSms;
	}

	public void setServiceSms(String serviceSms)
	{
		this.serviceSms = serviceSms;
	}

	public String getServiceInternet()
	{
		return serviceInternet;
	}

	public void setServiceInternet(String serviceInternet)
	{
		this.serviceInternet = serviceInternet;
	}

	public ArrayList<RoamingOption> getOptions()
	{
		return options;
	}

	public void setOptions(ArrayList<RoamingOption> options)
	{
		this.options = options;
	}
}
