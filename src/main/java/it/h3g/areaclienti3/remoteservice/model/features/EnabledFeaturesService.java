/*
 * Calls the enabled-features web service for an msisdn and pool and turns the reply into an
 * EnabledFeatures. readFeatures stores the request before invoke(), because getPropertyNames and
 * getPropertyValues read it. It then chooses a parsing path by the reply's runtime type and hands
 * the parts to EnabledFeaturesParser.
 */
package it.h3g.areaclienti3.remoteservice.model.features;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;
import java.util.Vector;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class EnabledFeaturesService extends AuthenticatedSoapService {

	/**
	 * Holds the parser from the latest readFeatures call; each call replaces it.
	 */
	private EnabledFeaturesParser parser;
	/**
	 * Null until readFeatures runs, and both property getters dereference it.
	 */
	private EnabledFeaturesRequest request = null;

	public EnabledFeaturesService(Context ctx) {
		super(ctx);
	}

	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> props = new ArrayList<String>();
		props.add(request.getMsisdnKey());
		props.add(request.getPoolKey());
		return props;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(request.getMsisdn());
		values.add(request.getPool());

		return values;
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.wsEnabledFeaturesMethod);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.wsEnabledFeaturesNamespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.wsEnabledFeaturesSoapAction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.wsEnabledFeaturesUrl);
	}

	public EnabledFeatures readFeatures(SoapMessageBase message) throws Exception {
		request = (EnabledFeaturesRequest) message;
		EnabledFeatures features = null;

		Object resp = invoke();

		if(resp != null) {
			Object trbShootingFlag = null;
			Object trbShootingParams = null;
			Object ctcFlag = null;
			Object ctcParams = null;

			// A Vector reply carries the four parts separately. Each part is kept by its position,
			// and elements past the fourth are ignored.
			if(resp instanceof Vector) {
				int i = 0;

				// elements in order: troubleshooting flag, troubleshooting parameters, click-to-call flag, click-to-call parameters
				for(Object element : (Vector) resp) {
					Utils.logInfo("WSCheckEnabledFeatures", "->->->->->->->->->->->->");
					// Each cast runs only at its own index, so an element of the wrong type there
					// throws ClassCastException. For example, a Vector of [true, {scenario},
					// false, {buttonText}] gives troubleshooting on and click-to-call off.
					trbShootingFlag = (i == 0) ? (SoapPrimitive) element : trbShootingFlag;
					trbShootingParams = (i == 1) ? (SoapObject) element : trbShootingParams;
					ctcFlag = (i == 2) ? (SoapPrimitive) element : ctcFlag;
					ctcParams = (i == 3) ? (SoapObject) element : ctcParams;
					Utils.logInfo("WSCheckEnabledFeatures", "<-<-<-<-<-<-<-<-<-<-<-<-");
					i++;
				}
				// With fewer than four elements, the missing parts stay null and are passed on as
				// null.
				features = parseFeatureSet((SoapPrimitive) trbShootingFlag, (SoapObject) trbShootingParams, (SoapPrimitive) ctcFlag, (SoapObject) ctcParams);
			}
			else if(resp instanceof SoapObject) {
				features = parseSingleFeature((SoapObject)resp);
			}
		}

		return features;
	}

	private EnabledFeatures parseSingleFeature(SoapObject resp) {
		parser = new EnabledFeaturesParser(resp);
		return parser.getFeatures();
	}

	private EnabledFeatures parseFeatureSet(SoapPrimitive trbShootingFlag, SoapObject trbShootingParams, SoapPrimitive ctcFlag, SoapObject ctcParams) {
		parser = new EnabledFeaturesParser(trbShootingFlag, trbShootingParams, ctcFlag, ctcParams);
		return parser.getFeatures();
	}

}
