package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.cache.ActionCache;
import it.h3g.areaclienti3.remoteservice.model.BaseSoapService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.balance.BalanceRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.balance.BalanceService;
import it.h3g.areaclienti3.remoteservice.model.rest.banner.BannerRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.banner.BannerService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.consumption.ConsumptionRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.consumption.ConsumptionService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.instance.InstanceRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.instance.InstanceService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.instancestatus.InstanceStatusRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.instancestatus.InstanceStatusService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.optionupdate.OptionUpdateRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.optionupdate.OptionUpdateService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.options.OptionsRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.options.OptionsService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.promotions.PromotionsRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.promotions.PromotionsService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.servicecosts.ServiceCostsRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.servicecosts.ServiceCostsService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.servicedetails.ServiceDetailsRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.servicedetails.ServiceDetailsService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.serviceupdate.ServiceUpdateRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.serviceupdate.ServiceUpdateService;
import it.h3g.areaclienti3.remoteservice.webservice.widget.userdata.UserDataRequest;
import it.h3g.areaclienti3.remoteservice.webservice.widget.userdata.UserDataService;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.model.balance.BalanceResponse;
import it.h3g.areaclienti3.widget.model.consumption.ConsumptionResponse;
import it.h3g.areaclienti3.widget.model.instance.InstanceResponse;
import it.h3g.areaclienti3.widget.model.instancestatus.InstanceStatusResponse;
import it.h3g.areaclienti3.widget.model.optionupdate.OptionUpdateResponse;
import it.h3g.areaclienti3.widget.model.options.OptionsResponse;
import it.h3g.areaclienti3.widget.model.promotions.PromotionsResponse;
import it.h3g.areaclienti3.widget.model.servicecosts.ServiceCostsResponse;
import it.h3g.areaclienti3.widget.model.servicedetails.ServiceDetailsResponse;
import it.h3g.areaclienti3.widget.model.serviceupdate.ServiceUpdateResponse;
import it.h3g.areaclienti3.widget.model.userdata.UserDataResponse;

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
	
	public Bundle refreshUserData(Bundle params) {
		
		Bundle ret = new Bundle();
		/* RefreshUserData */
		UserDataRequest request = new UserDataRequest();
		
		request.setMsisdn(userSession.getMsisdn());
		
		UserDataService service = new UserDataService(context);

		UserDataResponse response;
		try {

			response = (UserDataResponse) service.execute(request);
			if (response.isSuccess()) {
				
				userSession.setFirstName(response.getResponse().getFirstName());
				userSession.setLastName(response.getResponse().getLastName());
				userSession.setEmail(response.getResponse().getEmail());
				userSession.setCustomerCode(response.getResponse().getCustomerCode());
				userSession.setContractType(response.getResponse().getContractType());
				String tipology = "Abbonamento";
				if (response.getResponse().getContractType().equalsIgnoreCase("prepaid"))
					tipology = "Ricaricabile";
				userSession.setTipology(tipology);
				String prop = "profile_ItaConsumer".equals(response.getResponse().getProfile()) ? "consumer" : "business";
				userSession.setProfile(response.getResponse().getProfile());
				userSession.saveUserData(response.getResponse().getMsisdn(), "", prop);
				userSession.setEnabled(response.getResponse().getEnabled());
				
				userSession.setActivationDate(Utils.formatDate(BaseSoapService.parseDate(response.getResponse().getActivationDate(), ""), "dd/MM/yyyy"));
				userSession.setOfferName(response.getResponse().getOfferName());
				userSession.setVerified(Boolean.valueOf(response.getResponse().isVerified()));
			}
			ret = service.toBundle(response);
		} catch (Exception e) {
			ret = logger.handleGenericError(e, ret);
		}
		return ret;
	}

	public Bundle fetchInstance(Bundle data) {
		Bundle reply = new Bundle();

		InstanceRequest request = new InstanceRequest();
		request.setMsisdn(userSession.getMsisdn());

		InstanceService service = new InstanceService(context);
		service.setInstanceId(data.getString("instanceId"));
		InstanceResponse serviceResult;
		try {
			serviceResult = (InstanceResponse) service.execute(request);
			reply = service.toBundle(serviceResult);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;

	}

	public Bundle fetchInstanceStatus(Bundle data) {

		Bundle reply = new Bundle();

		InstanceStatusRequest request = new InstanceStatusRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setNewMsisdn(userSession.getNewMsisdn());

		InstanceStatusService service = new InstanceStatusService(context);
		service.setInstanceId(data.getString("instanceId"));
		InstanceStatusResponse serviceResult;
		try {
			serviceResult = (InstanceStatusResponse) service.execute(request);
			reply = service.toBundle(serviceResult);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;
	}

	public Bundle fetchOptions(Bundle data) {

		Bundle reply = new Bundle();

		OptionsRequest request = new OptionsRequest();
		request.setMsisdn(userSession.getMsisdn());

		OptionsService service = new OptionsService(context);
		service.setInstanceId(data.getString("instanceId"));

		OptionsResponse result;
		try {
			result = (OptionsResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;
	}

	public Bundle fetchServiceDetails(Bundle data) {
		Bundle reply = new Bundle();

		ServiceDetailsRequest request = new ServiceDetailsRequest();
		request.setMsisdn(userSession.getMsisdn());
		ServiceDetailsService service = new ServiceDetailsService(context);
		service.setInstanceId(data.getString("instanceId"));

		ServiceDetailsResponse result;
		try {
			result = (ServiceDetailsResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;

	}

	public Bundle fetchServiceCosts(Bundle data) {
		Bundle reply = new Bundle();

		ServiceCostsRequest request = new ServiceCostsRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setPrepaid(userSession.isPrepaid());

		ServiceCostsService service = new ServiceCostsService(context);
		service.setInstanceId(data.getString("instanceId"));

		ServiceCostsResponse result;
		try {
			result = (ServiceCostsResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;

	}

	public Bundle updateService(Bundle data) {

		Bundle reply = new Bundle();

		ServiceUpdateRequest request = new ServiceUpdateRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setPrepaid(Boolean.valueOf(userSession.isPrepaid()));

		ServiceUpdateService service = new ServiceUpdateService(context);
		service.setInstanceId(data.getString("instanceId"));

		ServiceUpdateResponse result;
		try {
			result = (ServiceUpdateResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;
	}

	public Bundle updateOption(Bundle data) {

		Bundle reply = new Bundle();

		OptionUpdateRequest request = new OptionUpdateRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setPrepaid(Boolean.valueOf(userSession.isPrepaid()));
		request.setActivationDate(userSession.getActivationDate());

		OptionUpdateService service = new OptionUpdateService(context);
		service.setInstanceId(data.getString("instanceId"));

		OptionUpdateResponse result;
		try {
			result = (OptionUpdateResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;
	}

	public Bundle fetchConsumption(Bundle data) {

		Bundle reply = new Bundle();

		ConsumptionRequest request = new ConsumptionRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setPrepaid(Boolean.valueOf(userSession.isPrepaid()));

		ConsumptionService service = new ConsumptionService(context);
		service.setInstanceId(data.getString("instanceId"));

		ConsumptionResponse result;
		try {
			result = (ConsumptionResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;

	}

	public Bundle fetchBalance(Bundle data) {

		Bundle reply = new Bundle();

		BalanceRequest request = new BalanceRequest();
		request.setMsisdn(userSession.getMsisdn());

		BalanceService service = new BalanceService(context);
		service.setInstanceId(data.getString("instanceId"));

		BalanceResponse result;
		try {
			result = (BalanceResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;
	}
	
	public Bundle removeBanner(Bundle data) {

		Bundle reply = new Bundle();

		BannerRequest request = new BannerRequest();
		request.setMsisdn(userSession.getMsisdn());
		request.setBannerId(data.getString("idBanner"));

		BannerService service = new BannerService(context);
		try {
			service.execute(request);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return null;
	}

	public Bundle fetchPromotions(Bundle data) {
		Bundle reply = new Bundle();

		PromotionsRequest request = new PromotionsRequest();
		request.setMsisdn(userSession.getMsisdn());

		PromotionsService service = new PromotionsService(context);

		service.setInstanceId(data.getString("instanceId"));

		PromotionsResponse result;
		try {
			result = (PromotionsResponse) service.execute(request);
			reply = service.toBundle(result);
		} catch (Exception e) {
			reply = logger.handleGenericError(e, reply);
		}
		return reply;

	}
}
