/*
 * Calls the auto-refill details web service and turns its SOAP reply into an AutoRefillDetails.
 * parseResponse stores the request first, because getPropertyNames and getPropertyValues read it
 * to build the msisdn and needMDP parameters. It then calls invoke() and copies each optional
 * reply field into the result. The two list fields are built by parseThresholds and parseRefills,
 * which walk their container's children in order.
 */
package it.h3g.areaclienti3.remoteservice.model.autorefill;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.PriceEntry;
import it.h3g.areaclienti3.data.PriceItem;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;

public class AutoRefillDetailsService extends AuthenticatedSoapService {
	
	/**
	 * Set by parseResponse. Both property getters dereference it, so they only work after a parse
	 * call has stored a request.
	 */
	private AutoRefillRequest request = null;

	public AutoRefillDetailsService(Context ctx) {
		super(ctx);
	}
	
	@Override
	public ArrayList<String> getPropertyNames() {
		// Names and values are built as parallel lists: msisdn then needMDP here, and getMsisdn
		// then getMdp in getPropertyValues.
		ArrayList<String> props = new ArrayList<String>();
		props.add(request.getMsisdnKey());
		props.add(request.getNeedMdpKey());
		return props;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(request.getMsisdn());
		values.add(request.getMdp());
		return values;
	}

	@Override
	public String getMethodName() {
		return context.getResources().getString(R.string.wsAutoRefillGetDetailsMethod);
	}

	@Override
	public String getNamespace() {
		return context.getResources().getString(R.string.wsAutoRefillGetDetailsNamespace);
	}

	@Override
	public String getSoapAction() {
		return context.getResources().getString(R.string.wsAutoRefillGetDetailsSoapAction);
	}

	@Override
	public String getUrl() {
		return context.getResources().getString(R.string.wsAutoRefillGetDetailsUrl);
	}
	
	public AutoRefillDetails parseResponse(SoapMessageBase message) throws Exception {
		request = (AutoRefillRequest) message;
		// Stays null when invoke() returns null, so callers must handle a null result.
		AutoRefillDetails response = null;
		
		Object resp = invoke();
		
		if(resp != null) {
			SoapObject so = (SoapObject) resp;
			
			Utils.logInfo("WSRetrieveAutoRefillDetails", "->->->->->->->->->->->->");
			response = new AutoRefillDetails();

			// Each field is optional. An absent one keeps its default: paymentMethod null,
			// thresholdTriggerAmount 0.0 and both lists null.
			if(so.hasProperty("paymentMethod")) {
				response.setPaymentMethod(((SoapPrimitive) so.getProperty("paymentMethod")).toString());
			}
			
			if(so.hasProperty("thresholdTriggerAmount")) {
				// Text that is not a number makes Double.valueOf throw NumberFormatException,
				// which leaves parseResponse through its throws clause.
				response.setThresholdTriggerAmount(Double.valueOf(((SoapPrimitive) so.getProperty("thresholdTriggerAmount")).toString()).doubleValue());
			}
			
			if(so.hasProperty("autoRefillThresholds")) {
				response.setThresholds(parseThresholds((SoapObject) so.getProperty("autoRefillThresholds")));
			}

			if(so.hasProperty("autoRefills")) {
				response.setRefills(parseRefills((SoapObject) so.getProperty("autoRefills")));
			}
			
			Utils.logInfo("WSRetrieveAutoRefillDetails", "<-<-<-<-<-<-<-<-<-<-<-<-");
		}

		return response;
	}
	
	/**
	 * Maps each child of autoRefillThresholds to a PriceItem in document order, and an empty
	 * container gives an empty list. For example, a child with autoRefillThresholdAmount "5.0" and
	 * flagDefault "true" yields amount 5.0 and highlighted true.
	 */
	private ArrayList<PriceItem> parseThresholds(SoapObject so) {
		ArrayList<PriceItem> items = new ArrayList<PriceItem>();
		
		int count = so.getPropertyCount();
		
		for(int i=0; i<count; i++) {
			PriceItem item = new PriceItem();
			SoapObject child = (SoapObject) so.getProperty(i);
			
			if(child.hasProperty("autoRefillThresholdId")) {
				item.setName(child.getPropertySafelyAsString("autoRefillThresholdId"));
			}

			if(child.hasProperty("autoRefillThresholdAmount")) {
				item.setAmount(Double.parseDouble(child.getPrimitivePropertySafelyAsString("autoRefillThresholdAmount")));				
			}

			if(child.hasProperty("flagDefault")) {
				// Boolean.valueOf is true only for "true", ignoring case; any other text gives
				// false.
				item.setHighlighted(Boolean.valueOf(child.getPrimitivePropertySafelyAsString("flagDefault")).booleanValue());
			}
			
			items.add(item);
		}
		
		return items;
	}
	
	/**
	 * Same walk as parseThresholds, but over autoRefills, reading autoRefillId and
	 * autoRefillAmount into PriceEntry objects.
	 */
	private ArrayList<PriceEntry> parseRefills(SoapObject so) {
		ArrayList<PriceEntry> refills = new ArrayList<PriceEntry>();
		
		int count = so.getPropertyCount();
		
		for(int i=0; i<count; i++) {
			PriceEntry item = new PriceEntry();
			SoapObject child = (SoapObject) so.getProperty(i);
			
			if(child.hasProperty("autoRefillId")) {
				item.setName(child.getPropertySafelyAsString("autoRefillId"));
			}

			if(child.hasProperty("autoRefillAmount")) {
				item.setAmount(Double.parseDouble(child.getPrimitivePropertySafelyAsString("autoRefillAmount")));				
			}

			if(child.hasProperty("flagDefault")) {
				item.setHighlighted(Boolean.valueOf(child.getPrimitivePropertySafelyAsString("flagDefault")).booleanValue());
			}
			
			refills.add(item);
		}
		
		return refills;
	}
}
