/*
 * Fetches phone details for one number from a SOAP operation and turns the reply into a
 * MobilePhoneInfo. execute stores the parameters, calls the inherited invoke, and passes the
 * reply, cast to SoapObject, to parseMobilePhoneInfo. The request carries a single msisdn
 * property. The method name, namespace, action and URL come from Android string resources. The
 * params field is set only in execute, so the methods that read it depend on execute having run
 * first.
 */
package it.h3g.areaclienti3.remoteservice.usim;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import org.ksoap2.serialization.SoapObject;

import java.util.ArrayList;

public class MobilePhoneInfoService extends AuthenticatedSoapService {

	// local fields
	private MobilePhoneInfoParams params							= null;

	public MobilePhoneInfoService(Context context) {
		super(context);
	}

	/**
	 * Each endpoint getter reads its string resource on every call, so the endpoint follows
	 * whatever the resources hold.
	 */
	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.WSUsimMobilePhoneInfo_MethodName);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.WSUsimMobilePhoneInfo_NameSpace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.WSUsimMobilePhoneInfo_SoapAction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.WSUsimMobilePhoneInfo_Url);
	}

	@Override
	public ArrayList<String> getPropertyNames() {

		// Names and values are matched by position: the name at index 0 pairs with the value at
		// index 0 of getPropertyValues, so both lists must change together.
		ArrayList<String> properties = new ArrayList<String>();
		properties.add(MobilePhoneInfoParams.msisdnKey());
		return properties;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> objValues = new ArrayList<Object>();
		objValues.add(params.getMsisdn());
		return objValues;
	}

	/**
	 * A null response gives a MobilePhoneInfo with every field null. Otherwise each of the six
	 * properties is copied as a string when present. A missing property is logged at verbose level
	 * and left null, so callers must expect partial results.
	 */
	public static MobilePhoneInfo parseMobilePhoneInfo(SoapObject response) {

		MobilePhoneInfo mobilePhoneInfo = new MobilePhoneInfo();

		if(response != null) {

			if(!response.hasProperty(mobilePhoneInfo.msisdnKey())) {
				Utils.logVerbose("WSUsimRetrieveMobilePhoneInfo", mobilePhoneInfo.msisdnKey() + " not found");
			} else {
				Utils.logInfo("WSUsimRetrieveMobilePhoneInfo", "Processing " + mobilePhoneInfo.msisdnKey() + "...");
				mobilePhoneInfo.setMsisdn(response.getPropertyAsString(mobilePhoneInfo.msisdnKey()));
			}

			if(!response.hasProperty(mobilePhoneInfo.brandKey())) {
				Utils.logVerbose("WSUsimRetrieveMobilePhoneInfo", mobilePhoneInfo.brandKey() + " not found");
			} else {
				Utils.logInfo("WSUsimRetrieveMobilePhoneInfo", "Processing " + mobilePhoneInfo.brandKey() + "...");
				mobilePhoneInfo.setBrand(response.getPropertyAsString(mobilePhoneInfo.brandKey()));
			}

			if(!response.hasProperty(mobilePhoneInfo.modelKey())) {
				Utils.logVerbose("WSUsimRetrieveMobilePhoneInfo", mobilePhoneInfo.modelKey() + " not found");
			} else {
				Utils.logInfo("WSUsimRetrieveMobilePhoneInfo", "Processing " + mobilePhoneInfo.modelKey() + "...");
				mobilePhoneInfo.setModel(response.getPropertyAsString(mobilePhoneInfo.modelKey()));
			}

			if(!response.hasProperty(mobilePhoneInfo.imeiKey())) {
				Utils.logVerbose("WSUsimRetrieveMobilePhoneInfo", mobilePhoneInfo.imeiKey() + " not found");
			} else {
				Utils.logInfo("WSUsimRetrieveMobilePhoneInfo", "Processing " + mobilePhoneInfo.imeiKey() + "...");
				mobilePhoneInfo.setImei(response.getPropertyAsString(mobilePhoneInfo.imeiKey()));
			}

			if(!response.hasProperty(mobilePhoneInfo.pin1Key())) {
				Utils.logVerbose("WSUsimRetrieveMobilePhoneInfo", mobilePhoneInfo.pin1Key() + " not found");
			} else {
				Utils.logInfo("WSUsimRetrieveMobilePhoneInfo", "Processing " + mobilePhoneInfo.pin1Key() + "...");
				mobilePhoneInfo.setPin1(response.getPropertyAsString(mobilePhoneInfo.pin1Key()));
			}

			if(!response.hasProperty(mobilePhoneInfo.puk1Key())) {
				Utils.logVerbose("WSUsimRetrieveMobilePhoneInfo", mobilePhoneInfo.puk1Key() + " not found");
			} else {
				Utils.logInfo("WSUsimRetrieveMobilePhoneInfo", "Processing " + mobilePhoneInfo.puk1Key() + "...");
				mobilePhoneInfo.setPuk1(response.getPropertyAsString(mobilePhoneInfo.puk1Key()));
			}

		}

		return mobilePhoneInfo;
	}

	/**
	 * Prefers the number passed in the parameters; when that is null it falls back to the
	 * superclass value.
	 */
	@Override
	protected String getMsisdn() {
		String msisdn = null;
		msisdn = params.getMsisdn();
		if(msisdn != null) {
			return msisdn;
		} else {
			return super.getMsisdn();
		}
	}

	/**
	 * A params object of another class throws ClassCastException here, and so does a reply from
	 * invoke that is not a SoapObject.
	 */
	public Object execute(SoapMessageBase params) throws Exception {

		// decode input parameters
		this.params = 	(MobilePhoneInfoParams)params;

		// return result
		return parseMobilePhoneInfo((SoapObject)invoke());
	}

}
