/*
 * Wraps a set of remote calls for the logged-in line, each building its request from the msisdn
 * and other values held in UserSession. Apart from refreshUserData and removeBanner, every public
 * method takes an instance id from the "instanceId" key, executes the service, casts the reply to
 * the expected response type and converts it with the service's toBundle. Failures, including a
 * reply of another type, go to Utils.handleGenericError along with the Bundle built so far.
 * refreshUserData is the only method that writes back into the session.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.cache.ActionCache;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.model.rest.banner.BannerRequest;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.remoteservice.webservice.widget.consentmsisdn.ConsentMsisdnRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.consentmsisdn.ConsentMsisdnService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.consentoptin.ConsentOptInRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.consentoptin.ConsentOptInService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnalert.MsisdnAlertRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnalert.MsisdnAlertService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnbarring.MsisdnBarringRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnbarring.MsisdnBarringService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnconsent.MsisdnConsentRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnconsent.MsisdnConsentService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnlink.MsisdnLinkRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnlink.MsisdnLinkService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnunlink.MsisdnUnlinkRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.msisdnunlink.MsisdnUnlinkService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.tagremoval.TagRemovalRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.tagremoval.TagRemovalService;
import it.h3g.areaclienti3.remoteservice.model.rest.banner.BannerTask;
import it.h3g.areaclienti3.remoteservice.model.rest.msisdnchange.MsisdnChangeRequest;
import it.h3g.areaclienti3.remoteservice.model.rest.msisdnchange.MsisdnChangeTask;
import it.h3g.areaclienti3.remoteservice.model.rest.msisdnquery.MsisdnQueryRequest;
import it.h3g.areaclienti3.remoteservice.model.rest.msisdnquery.MsisdnQueryTask;
import it.h3g.areaclienti3.remoteservice.model.rest.msisdnstatus.MsisdnStatusRequest;
import it.h3g.areaclienti3.remoteservice.model.rest.msisdnstatus.MsisdnStatusTask;
import it.h3g.areaclienti3.widget.autoricarica.AutoRechargeResponse;
import it.h3g.areaclienti3.widget.banner.BannerResponse;
import it.h3g.areaclienti3.widget.content.ContentResponse;
import it.h3g.areaclienti3.widget.credit.CreditResponse;
import it.h3g.areaclienti3.widget.dashboard.CustomerProfileResponse;
import it.h3g.areaclienti3.widget.home.HomeResponse;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;
import it.h3g.areaclienti3.widget.model.payback.PaybackResponse;
import it.h3g.areaclienti3.widget.promo.PromoResponse;
import it.h3g.areaclienti3.widget.troubleshooting.TroubleShootingResponse;

public class ServiceAction {

	private Context context;
	private ActionCache actionCache;
	
	private Utils logger = null;
	private UserSession userSession = null;
	
	public ServiceAction(Context context) {
		this.context = context;
		logger = new Utils(context);
		userSession = UserSession.getInstance(context);
		actionCache = new ActionCache(context);
	}
	
	private final static String tag = ServiceAction.class.getSimpleName();
	
	/**
	 * Fetches the customer profile and copies name, email, codes, contract and profile data into
	 * the session only when the reply reports success. The Bundle from toBundle is returned
	 * whether or not the call succeeded.
	 */
	public Bundle refreshUserData(Bundle params) {
		
		Bundle ret = new Bundle();
		/* RefreshUserData */
		MsisdnBarringRequest request = new MsisdnBarringRequest();
		
		request.setMsisdn(userSession.getMsisdn());
		
		MsisdnBarringService service = new MsisdnBarringService(context);

		CustomerProfileResponse response;
		try {

			response = (CustomerProfileResponse) service.execute(request);
			if (response.isSuccess()) {
				
				userSession.setFirstName(response.getResponse().getFirstName());
				userSession.setLastName(response.getResponse().getLastName());
				userSession.setEmail(response.getResponse().getEmail());
				userSession.setCustomerCode(response.getResponse().getClientCode());
				userSession.setContractType(response.getResponse().getContractType());
				// A contract type of prepaid, in any letter case, selects Ricaricabile, and any
				// other value selects Abbonamento. A null contract type throws and ends in
				// handleGenericError, but only after the earlier session fields have been set.
				String tipology = "Abbonamento";
				if (response.getResponse().getContractType().equalsIgnoreCase("prepaid"))
					tipology = "Ricaricabile";
				userSession.setTipology(tipology);
				// The proposition saved with the phone number is consumer only for
				// profile_ItaConsumer; the session profile keeps the raw value.
				String prop = "profile_ItaConsumer".equals(response.getResponse().getProfile()) ? "consumer" : "business";
				userSession.setProfile(response.getResponse().getProfile());
				userSession.saveUserData(response.getResponse().getPhoneNumber(), "", prop);
				userSession.setEnabled(response.getResponse().getEnabled());
				
				// The USIM activation date is parsed with BaseSoapService.parseDate and stored as
				// dd/MM/yyyy, the form that updateOption later sends as its tag value.
				userSession.setActivationDate(Utils.formatDate(BaseSoapService.parseDate(response.getResponse().getUsimActivationDate(), ""), "dd/MM/yyyy"));
				userSession.setOfferName(response.getResponse().getOfferName());
				userSession.setVerified(Boolean.valueOf(response.getResponse().isVerified()));
			}
			ret = service.toBundle(response);
		} catch (Exception e) {
			ret = logger.handleGenericError(e, ret);
		}
		return ret;
	}

	/**
	 * The instance id is set on the task before execute, so it travels with this call only; a
	 * missing key passes null.
	 */
	public Bundle fetchInstance(Bundle data) {
		Bundle reply = new Bundle();

		MsisdnStatusRequest request = new MsisdnStatusRequest();
		request.setMsisdn(userSession.getMsisdn());

		MsisdnStatusTask service = new MsisdnStatusTask(context);
		service.setInstanceId(data.getString("instanceId"));
		CreditResponse serviceResult;
		try {
			// A reply that is not a CreditResponse throws ClassCastException, which is caught like
			// any service error.
			serviceResult = (CreditResponse) service.execute(request);
			reply = service.toBundle(serviceResult);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;

	}

	/**
	 * Sends both the current and the new msisdn from the session, so the session's new msisdn must
	 * be set before this call. The reply is read as a BannerResponse.
	 */
	public Bundle fetchInstanceStatus(Bundle data) {

		Bundle reply = new Bundle();

		MsisdnChangeRequest request = new MsisdnChangeRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setNewMsisdn(userSession.getNewMsisdn());

		MsisdnChangeTask service = new MsisdnChangeTask(context);
		service.setInstanceId(data.getString("instanceId"));
		BannerResponse serviceResult;
		try {
			serviceResult = (BannerResponse) service.execute(request);
			reply = service.toBundle(serviceResult);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;
	}

	/**
	 * Only the session msisdn and the instance id go into the request; the reply is read as a
	 * TroubleShootingResponse.
	 */
	public Bundle fetchOptions(Bundle data) {

		Bundle reply = new Bundle();

		MsisdnAlertRequest request = new MsisdnAlertRequest();
		request.setMsisdn(userSession.getMsisdn());

		MsisdnAlertService service = new MsisdnAlertService(context);
		service.setInstanceId(data.getString("instanceId"));

		TroubleShootingResponse result;
		try {
			result = (TroubleShootingResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;
	}

	/**
	 * Follows the same flow with an unlink request and reads the reply as a PaybackResponse.
	 */
	public Bundle fetchServiceDetails(Bundle data) {
		Bundle reply = new Bundle();

		MsisdnUnlinkRequest request = new MsisdnUnlinkRequest();
		request.setMsisdn(userSession.getMsisdn());
		MsisdnUnlinkService service = new MsisdnUnlinkService(context);
		service.setInstanceId(data.getString("instanceId"));

		PaybackResponse result;
		try {
			result = (PaybackResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;

	}

	/**
	 * The consent flag sent is the session's prepaid state, passed here as a primitive and boxed
	 * with Boolean.valueOf in the methods below. The reply is read as an OfferResponse.
	 */
	public Bundle fetchServiceCosts(Bundle data) {
		Bundle reply = new Bundle();

		ConsentMsisdnRequest request = new ConsentMsisdnRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setConsent(userSession.isPrepaid());

		ConsentMsisdnService service = new ConsentMsisdnService(context);
		service.setInstanceId(data.getString("instanceId"));

		OfferResponse result;
		try {
			result = (OfferResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;

	}

	/**
	 * Sends the prepaid state as consent and reads the reply as a ContentResponse.
	 */
	public Bundle updateService(Bundle data) {

		Bundle reply = new Bundle();

		MsisdnConsentRequest request = new MsisdnConsentRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setConsent(Boolean.valueOf(userSession.isPrepaid()));

		MsisdnConsentService service = new MsisdnConsentService(context);
		service.setInstanceId(data.getString("instanceId"));

		ContentResponse result;
		try {
			result = (ContentResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;
	}

	/**
	 * Besides the prepaid state, sends as the tag value the activation date that refreshUserData
	 * last stored in the session.
	 */
	public Bundle updateOption(Bundle data) {

		Bundle reply = new Bundle();

		TagRemovalRequest request = new TagRemovalRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setConsent(Boolean.valueOf(userSession.isPrepaid()));
		request.setTagValue(userSession.getActivationDate());

		TagRemovalService service = new TagRemovalService(context);
		service.setInstanceId(data.getString("instanceId"));

		PromoResponse result;
		try {
			result = (PromoResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;
	}

	/**
	 * Sends the prepaid state as consent and reads the reply as a HomeResponse.
	 */
	public Bundle fetchConsumption(Bundle data) {

		Bundle reply = new Bundle();

		ConsentOptInRequest request = new ConsentOptInRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setConsent(Boolean.valueOf(userSession.isPrepaid()));

		ConsentOptInService service = new ConsentOptInService(context);
		service.setInstanceId(data.getString("instanceId"));

		HomeResponse result;
		try {
			result = (HomeResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;

	}

	/**
	 * Queries with only the session msisdn and reads the reply as an AutoRechargeResponse.
	 */
	public Bundle fetchBalance(Bundle data) {

		Bundle reply = new Bundle();

		MsisdnQueryRequest request = new MsisdnQueryRequest();
		request.setMsisdn(userSession.getMsisdn());

		MsisdnQueryTask service = new MsisdnQueryTask(context);
		service.setInstanceId(data.getString("instanceId"));

		AutoRechargeResponse result;
		try {
			result = (AutoRechargeResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;
	}
	
	/**
	 * Sends the banner id from the "idBanner" key without an instance id and ignores the reply;
	 * callers receive null in every case.
	 */
	public Bundle removeBanner(Bundle data) {

		Bundle reply = new Bundle();

		BannerRequest request = new BannerRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setIdBanner(data.getString("idBanner"));

		BannerTask service = new BannerTask(context);
		try {
			service.execute(request);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return null;
	}

	/**
	 * Reads the reply as the push-package BannerResponse, a different type from the one
	 * fetchInstanceStatus uses, which is why the name is fully qualified.
	 */
	public Bundle fetchPromotions(Bundle data) {
		Bundle reply = new Bundle();

		MsisdnLinkRequest request = new MsisdnLinkRequest();
		request.setMsisdn(userSession.getMsisdn());

		MsisdnLinkService service = new MsisdnLinkService(context);

		service.setInstanceId(data.getString("instanceId"));

		it.h3g.areaclienti3.widget.model.push.BannerResponse result;
		try {
			result = (it.h3g.areaclienti3.widget.model.push.BannerResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;

	}
}
