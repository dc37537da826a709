/*
 * Turns the options screen's requests into web service calls. Each public method copies its Bundle
 * keys, plus the session's msisdn read at call time, into a request object, hands it to a service
 * class, and packs the reply into a new Bundle. When the call throws, the exception is caught and
 * Utils.handleException builds the returned Bundle instead. The four change calls (deactivate,
 * update, change package, auto refill activation) pass the reply through putChange before storing
 * it, so the caller finds "changed" and, on a refusal, the error keys next to the result.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.data.PriceGroup;
import it.h3g.areaclienti3.remoteservice.activation.ActivateOptionParams;
import it.h3g.areaclienti3.remoteservice.activation.ActivateOptionProcessor;
import it.h3g.areaclienti3.remoteservice.activation.ActivateOptionRequest;
import it.h3g.areaclienti3.remoteservice.activation.UpdateOptionProcessor;
import it.h3g.areaclienti3.remoteservice.activation.ActivateOptionResult;
import it.h3g.areaclienti3.remoteservice.activation.UpdateOptionResult;
import it.h3g.areaclienti3.remoteservice.activation.AutoRefillActivateProcessor;
import it.h3g.areaclienti3.remoteservice.activation.AutoRefillActivateRequest;
import it.h3g.areaclienti3.remoteservice.activation.AutoRefillActivateResult;
import it.h3g.areaclienti3.remoteservice.activation.DeactivateOptionProcessor;
import it.h3g.areaclienti3.remoteservice.activation.DeactivateOptionRequest;
import it.h3g.areaclienti3.remoteservice.activation.DeactivateOptionResult;
import it.h3g.areaclienti3.remoteservice.activation.MsisdnParams;
import it.h3g.areaclienti3.remoteservice.activation.ProductListRequest;
import it.h3g.areaclienti3.remoteservice.activation.ProductListResult;
import it.h3g.areaclienti3.remoteservice.model.autorefill.AutoRefillDetails;
import it.h3g.areaclienti3.remoteservice.model.autorefill.AutoRefillDetailsService;
import it.h3g.areaclienti3.remoteservice.model.autorefill.AutoRefillRequest;
import it.h3g.areaclienti3.remoteservice.model.options.ConfirmOptionParams;
import it.h3g.areaclienti3.remoteservice.model.options.ConfirmOptionRequest;
import it.h3g.areaclienti3.remoteservice.model.options.ConfirmOptionResult;
import it.h3g.areaclienti3.remoteservice.model.options.TraceResult;
import it.h3g.areaclienti3.remoteservice.model.options.TraceResultParams;
import it.h3g.areaclienti3.remoteservice.model.options.TraceResultRequest;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.troubleshooting.ServiceOption;

import java.util.List;

/**
 * The options section: the product list, the activation, deactivation and change of an option or
 * of its package, the auto refill settings and the confirm/trace calls. Each call answers with
 * "result", or with the error keys of Utils.handleException; a change the service refuses
 * ("changed" false) answers with its cause as the error.
 */
public class OptionAction {

	/**
	 * Log tag of the refusal message written by putChange.
	 */
	private static final String TAG = "OptionAction";

	private Context context;
	private Utils logger;
	private UserSession userSession;
	/** The free-units options of the mosaico (null until they are loaded); the product list marks them. */
	private List<ServiceOption> freeUnitsOptionMapping;

	/**
	 * The mapping is stored as given and handed to every ProductListRequest this instance makes.
	 */
	public OptionAction(Context context, List<ServiceOption> freeUnitsOptionMapping) {
		this.context = context;
		this.freeUnitsOptionMapping = freeUnitsOptionMapping;
		logger = new Utils(context);
		userSession = UserSession.getInstance(context);
	}

	public Bundle getProducts(Bundle params) {
		Bundle ret = new Bundle();
		MsisdnParams request = new MsisdnParams();
		// A "username" in the params overrides the session's line, so the list can be asked for
		// another msisdn; without it, the logged-in line is used.
		String username = params.getString("username");
		request.setMsisdn(username != null ? username : userSession.getMsisdn());
		try {
			ProductListResult result = (ProductListResult) new ProductListRequest(context, freeUnitsOptionMapping).parseResponse(request);
			// Only the product sections go to the caller, not the whole ProductListResult.
			ret.putSerializable("result", result.getProductSections());
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	public Bundle confirmOption(Bundle params) {
		Bundle ret = new Bundle();
		// The three keys are passed as given; a missing key passes null, since Bundle.getString
		// returns null for it.
		ConfirmOptionParams request = new ConfirmOptionParams(userSession.getMsisdn(), params.getString("optionCode"),
				params.getString("condizione"), params.getString("combinazione"));
		try {
			ConfirmOptionResult result = (ConfirmOptionResult) new ConfirmOptionRequest(context).parse(request);
			Bundle data = new Bundle();
			// A null result still yields an empty "result" bundle, so the caller reads success as
			// absent, which Bundle.getBoolean gives as false, rather than as an error.
			if (result != null) {
				// Boolean.TRUE.equals turns a null success into false.
				data.putBoolean("success", Boolean.TRUE.equals(result.getSuccess()));
				data.putString("messaggioConferma", result.getConfirmationMessage());
				data.putString("messaggioErrore", result.getErrorMessage2());
			}
			ret.putBundle("result", data);
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	public Bundle deactivatePackageOption(Bundle params) {
		Bundle ret = new Bundle();
		DeactivateOptionRequest request = new DeactivateOptionRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setOptionCode(params.getString("optionCode"));
		request.setPackageId(params.getString("packageId"));
		try {
			DeactivateOptionResult result = (DeactivateOptionResult) new DeactivateOptionProcessor(context).parseResponse(request);
			// putChange writes into the same Bundle that then receives the result, so a refused
			// change carries both the error keys and the full result; a null result throws here
			// and is reported through handleException.
			putChange(ret, result.getChanged(), result.getCauseCode(), result.getCauseDescription());
			ret.putSerializable("result", result);
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	public Bundle updateAutoRefill(Bundle params) {
		Bundle ret = new Bundle();
		ActivateOptionParams request = new ActivateOptionParams();
		request.setMsisdn(userSession.getMsisdn());
		request.setOptionCode(params.getString("optionCode"));
		request.setValue(params.getString("value"));
		// updateType and the three auto refill keys are sent even when absent:
		// UpdateOptionProcessor adds unset values as null, so each keeps its position.
		request.setUpdateType(params.getString("updateType"));
		request.setAutoRefillAmount(params.getString("autoRefillAmount"));
		request.setAutoRefillThresholdId(params.getString("autoRefillThresholdId"));
		request.setAutoRefillThresholdAmount(params.getString("autoRefillThresholdAmount"));
		try {
			// UpdateOptionResult defaults changed to false, so a reply that lacks that element
			// also takes putChange's refusal path.
			UpdateOptionResult result = (UpdateOptionResult) new UpdateOptionProcessor(context).parseResponse(request);
			putChange(ret, result.getChanged(), result.getCauseCode(), result.getCauseDescription());
			ret.putSerializable("result", result);
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	public Bundle changeOptionPackage(Bundle params) {
		Bundle ret = new Bundle();
		ActivateOptionRequest request = new ActivateOptionRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setOptionCode(params.getString("optionCode"));
		// partnerMsisdn is passed as given, and is null when the key is missing.
		request.setPartnerMsisdn(params.getString("partnerMsisdn"));
		request.setPackageId(params.getString("packageId"));
		try {
			ActivateOptionResult result = (ActivateOptionResult) new ActivateOptionProcessor(context).parseResponse(request);
			putChange(ret, result.getChanged(), result.getCauseCode(), result.getCauseDescription());
			ret.putSerializable("result", result);
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	public Bundle traceResult(Bundle params) {
		Bundle ret = new Bundle();
		TraceResultParams request = new TraceResultParams(userSession.getMsisdn(), params.getString("optionCode"),
				params.getString("condizione"), params.getString("combinazione"));
		try {
			// Stored whole, without the changed check that the change calls apply.
			TraceResult result = (TraceResult) new TraceResultRequest(context).parse(request);
			ret.putSerializable("result", result);
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	/** The auto refill amounts, thresholds and payment method of the line ("needMDP" asks for the latter). */
	public Bundle checkMdp(Bundle params) {
		Bundle ret = new Bundle();
		AutoRefillRequest request = new AutoRefillRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setMdp(params.getString("needMDP"));
		try {
			AutoRefillDetails result = new AutoRefillDetailsService(context).parseResponse(request);
			// The service's details are wrapped in a PriceGroup built from them before they are
			// stored.
			ret.putSerializable("result", new PriceGroup(result));
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	/** Activates the auto refill of an option with its amounts and the card that pays it. */
	public Bundle cutAutoRefill(Bundle params) {
		Bundle ret = new Bundle();
		AutoRefillActivateRequest request = new AutoRefillActivateRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setOptionCode(params.getString("optionCode"));
		request.setPackageId(params.getString("packageId"));
		// Both the refill and the max refill code and amount are sent; each missing key goes as
		// null.
		request.setCutAutoRefillCode(params.getString("cutAutoRefillCode"));
		request.setCutAutomaxRefillCode(params.getString("cutAutomaxRefillCode"));
		request.setCutAutoRefillAmount(params.getString("cutAutoRefillAmount"));
		request.setCutAutomaxRefillAmount(params.getString("cutAutomaxRefillAmount"));
		request.setCreditCardNumber(params.getString("creditCardNumber"));
		request.setCreditCardAccountholder(params.getString("creditCardAccountholder"));
		request.setCreditCardCircuit(params.getString("creditCardCircuit"));
		request.setCreditCardExpireDate(params.getString("creditCardExpireDate"));
		try {
			AutoRefillActivateResult result = new AutoRefillActivateProcessor(context).parseResponse(request);
			putChange(ret, result.getChanged(), result.getCauseCode(), result.getCauseDescription());
			ret.putSerializable("result", result);
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	/** "changed" as the service answered; a refused change also carries its cause as the error. */
	private void putChange(Bundle ret, Boolean changed, String causeCode, String causeDescription) {
		// A null changed counts as refused, the same as false.
		boolean done = Boolean.TRUE.equals(changed);
		ret.putBoolean("changed", done);
		// Example: changed false with causeCode "E01" and causeDescription "not allowed" gives
		// changed=false, error=3, errorCode and remoteCode "E01", and remoteError "not allowed".
		if (!done) {
			Utils.logDebug(TAG, "Change refused: " + causeCode + " " + causeDescription);
			// Every refusal sets error to 3, whichever of the four change calls made it; the cause
			// code is stored under both errorCode and remoteCode.
			ret.putInt("error", 3);
			ret.putString("errorCode", causeCode);
			ret.putString("remoteCode", causeCode);
			ret.putString("remoteError", causeDescription);
		}
	}
}
