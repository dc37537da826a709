package it.h3g.areaclienti3.remoteservice.model.autorefill;

import android.content.Context;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.PriceEntry;
import it.h3g.areaclienti3.data.PriceItem;
import it.h3g.areaclienti3.remoteservice.model.AuthenticatedSoapService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

import org.d.a.j;
import org.d.a.k;

/**
 * Fetches the auto-refill settings for a line and maps the reply into an AutoRefillDetails.
 */
public class AutoRefillDetailsService extends AuthenticatedSoapService {
	
	/**
	 * Set only by parseResponse. The property getters dereference it, so they must not run before
	 * a request has been supplied.
	 */
	private AutoRefillRequest request = null;

	public AutoRefillDetailsService(Context ctx) {
		super(ctx);
	}
	
	@Override
	public ArrayList<String> getPropertyNames() {
		ArrayList<String> props = new ArrayList<String>();
		props.add(request.getMsisdnKey());
		props.add(request.getNeedMdpKey());
		return props;
	}

	@Override
	public ArrayList<Object> getPropertyValues() {
		ArrayList<Object> values = new ArrayList<Object>();
		values.add(request.getMdp());
		values.add(request.getMsisdn());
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
	
	/**
	 * The request is stored before invoke() because both property getters read it. Returns null
	 * when invoke() yields null. Fields missing from the reply keep their defaults: a 0.0 amount
	 * and a null list or payment method.
	 */
	public AutoRefillDetails parseResponse(SoapMessageBase message) throws Exception {
		request = (AutoRefillRequest) message;
		AutoRefillDetails response = null;
		
		Object resp = invoke();
		
		if(resp != null) {
			j so = (j) resp;
			
			Utils.logInfo("WSRetrieveAutoRefillDetails", "->->->->->->->->->->->->");
			response = new AutoRefillDetails();

			if(so.g("paymentMethod")) {
				response.setPaymentMethod(((k) so.e("paymentMethod")).toString());
			}
			
			if(so.g("thresholdTriggerAmount")) {
				// The amount arrives as text. A non-numeric value throws NumberFormatException out
				// of this method.
				response.setThresholdTriggerAmount(Double.valueOf(((k) so.e("thresholdTriggerAmount")).toString()).doubleValue());
			}
			
			if(so.g("autoRefillThresholds")) {
				response.setThresholds(parseThresholds((j) so.e("autoRefillThresholds")));
			}

			if(so.g("autoRefills")) {
				response.setRefills(parseRefills((j) so.e("autoRefills")));
			}
			
			Utils.logInfo("WSRetrieveAutoRefillDetails", "<-<-<-<-<-<-<-<-<-<-<-<-");
		}

		return response;
	}
	
	/**
	 * Builds one PriceItem per child, in reply order. With a count of zero the list comes back
	 * empty, not null.
	 */
	private ArrayList<PriceItem> parseThresholds(j so) {
		ArrayList<PriceItem> items = new ArrayList<PriceItem>();
		
		int count = so.c();
		
		for(int i=0; i<count; i++) {
			PriceItem item = new PriceItem();
			j child = (j) so.a(i);
			
			if(child.g("autoRefillThresholdId")) {
				item.setName(child.j("autoRefillThresholdId"));
			}

			if(child.g("autoRefillThresholdAmount")) {
				// Double.parseDouble throws on null or non-numeric text, and that aborts the whole
				// parse.
				item.setAmount(Double.parseDouble(child.i("autoRefillThresholdAmount")));				
			}

			if(child.g("flagDefault")) {
				// Boolean.valueOf is true only for "true", ignoring case. Any other text,
				// including null, reads as false.
				item.setHighlighted(Boolean.valueOf(child.i("flagDefault")).booleanValue());
			}
			
			items.add(item);
		}
		
		return items;
	}
	
	/**
	 * Same layout as parseThresholds, but it reads the autoRefill* fields into PriceEntry items.
	 */
	private ArrayList<PriceEntry> parseRefills(j so) {
		ArrayList<PriceEntry> refills = new ArrayList<PriceEntry>();
		
		int count = so.c();
		
		for(int i=0; i<count; i++) {
			PriceEntry item = new PriceEntry();
			j child = (j) so.a(i);
			
			if(child.g("autoRefillId")) {
				item.setName(child.j("autoRefillId"));
			}

			if(child.g("autoRefillAmount")) {
				item.setAmount(Double.parseDouble(child.i("autoRefillAmount")));				
			}

			if(child.g("flagDefault")) {
				item.setHighlighted(Boolean.valueOf(child.i("flagDefault")).booleanValue());
			}
			
			refills.add(item);
		}
		
		return refills;
	}
}
