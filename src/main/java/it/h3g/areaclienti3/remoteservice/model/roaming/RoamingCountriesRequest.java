/*
 * Fetches the list of roaming countries for one continent and turns each reply row into a
 * RoamingCountry. parse stores the RoamingCountriesParams, calls the inherited invoke(), turns the
 * reply into a list of SoapObject rows, and hands each row to parseCountry. The single request
 * property pairs continentIdKey() with the stored continent id.
 */
package it.h3g.areaclienti3.remoteservice.model.roaming;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;

public class RoamingCountriesRequest extends AuthenticatedSoapService
{
	/**
	 * Null until parse assigns it; getPropertyValues reads it.
	 */
	private RoamingCountriesParams params = null;

	public RoamingCountriesRequest(Context context)
	{
		super(context);
	}

	@Override
	public ArrayList<String> getPropertyNames()
	{
		ArrayList<String> params = new ArrayList<String>();
		params.add(RoamingCountriesParams.continentIdKey());
		return params;
	}

	@Override
	public ArrayList<Object> getPropertyValues()
	{
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(this.params.getContinentId());
		return values;
	}

	@Override
	public String getMethodName()
	{
		return context.getResources().getString(R.string.WSRoamingCountries_Methodname);
	}

	@Override
	public String getNamespace()
	{
		return context.getResources().getString(R.string.WSRoamingCountries_Namespace);
	}

	@Override
	public String getSoapAction()
	{
		return context.getResources().getString(R.string.WSRoamingCountries_SoapAction);

	}

	@Override
	public String getUrl()
	{
		return context.getResources().getString(R.string.WSRoamingCountries_URL);
	}

	/**
	 * Always returns a Vector, never null. The Vector is empty when the reply is null or is
	 * neither a Vector nor a SoapObject.
	 */
	public Object parse(SoapMessageBase message) throws Exception
	{
		this.params = (RoamingCountriesParams) message;
		RoamingCountry tmp = null;
		Vector<RoamingCountry> result = new Vector<RoamingCountry>();

		Object objDataRow = invoke();

		if (objDataRow != null)
		{
			Vector<SoapObject> vDataRow = new Vector<SoapObject>();

			// Handles both shapes that invoke() may return: a Vector is used as the row list, and
			// a lone SoapObject is wrapped into a one-row list. The Vector cast is unchecked, so
			// an element that is not a SoapObject throws ClassCastException when the loop reaches
			// it.
			if (objDataRow instanceof Vector<?>)
			{
				vDataRow = (Vector<SoapObject>) objDataRow;
			}
			else if (objDataRow instanceof SoapObject)
			{
				vDataRow.add((SoapObject) objDataRow);
			}

			for (SoapObject inRow : vDataRow)
			{
				Utils.logInfo("WSRoamingCountries", "->->->->->->->->->->->->");
				if ((tmp = parseCountry(inRow)) != null)
				{
					result.add(tmp);
				}
				Utils.logInfo("WSRoamingCountries", "<-<-<-<-<-<-<-<-<-<-<-<-");

			}
		}
		return result;
	}

	/**
	 * Each property is copied only when it is present. A row lacking all three properties still
	 * yields a RoamingCountry with null fields, so every row adds one entry to the result.
	 */
	private RoamingCountry parseCountry(SoapObject row)
	{
		RoamingCountry result = new RoamingCountry();

		if (!row.hasProperty("label"))
		{
			Utils.logDebug("WSRoamingCountries", "label property not found");
		}
		else
		{
			result.setLabel(row.getPropertyAsString("label"));

			Utils.logInfo("WSRoamingCountries", "sourceMsisdn: " + result.getLabel());
		}
		
		if (!row.hasProperty("countryId"))
		{
			Utils.logDebug("WSRoamingCountries", "countryId property not found");
		}
		else
		{
			result.setCountryId(row.getPropertyAsString("countryId"));
			Utils.logInfo("WSRoamingCountries", "countryId: " + result.getCountryId());
		}
		
		if (!row.hasProperty("countryCode"))
		{
			Utils.logDebug("WSRoamingCountries", "countryCode property not found");
		}
		else
		{
			result.setCountryCode(row.getPropertyAsString("countryCode"));
			Utils.logInfo("WSRoamingCountries", "countryCode: " + result.getCountryCode());
		}
		

		return result;
	}

}
