package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.remoteservice.topup.TopUpHistoryEntry;
import it.h3g.areaclienti3.remoteservice.topup.TopUpHistoryRequest;
import it.h3g.areaclienti3.remoteservice.topup.TopUpHistoryService;
import it.h3g.areaclienti3.remoteservice.topup.TopUpRequest;
import it.h3g.areaclienti3.remoteservice.topup.TopUpResult;
import it.h3g.areaclienti3.remoteservice.topup.TopUpService;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

import java.util.UUID;
import java.util.Vector;

/**
 * Top-ups: a voucher top-up of a line, the history of the line's top-ups, and the one-time token of
 * a top-up form.
 */
public class TopupAction {

	private Context context;
	private Utils logger;
	private UserSession userSession;

	public TopupAction(Context context) {
		this.context = context;
		logger = new Utils(context);
		userSession = UserSession.getInstance(context);
	}

	/** Tops up "targetMsisdn" (the own line if missing) with "voucherCode"; "forcing" repeats a refused one. */
	public Bundle performTopup(Bundle params) {
		Bundle ret = new Bundle();
		TopUpRequest request = new TopUpRequest();
		String target = params.getString("targetMsisdn");
		request.setTargetMsisdn(target != null ? target : userSession.getMsisdn());
		request.setVoucherCode(params.getString("voucherCode"));
		request.setForcing(params.getBoolean("forcing"));
		try {
			TopUpResult result = (TopUpResult) new TopUpService(context).parseResponse(request);
			ret.putSerializable("result", result);
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	@SuppressWarnings("unchecked")
	public Bundle getTopupsHistory(Bundle params) {
		Bundle ret = new Bundle();
		TopUpHistoryRequest request = new TopUpHistoryRequest();
		request.setMsisdn(userSession.getMsisdn());
		try {
			Vector<TopUpHistoryEntry> result = (Vector<TopUpHistoryEntry>) new TopUpHistoryService(context).parseResponse(request);
			ret.putSerializable("result", result);
		} catch (Exception e) {
			ret = logger.handleException(e, ret);
		}
		return ret;
	}

	/** A new one-time token that identifies one top-up form. */
	public Bundle getToken() {
		Bundle ret = new Bundle();
		ret.putString("result", UUID.randomUUID().toString());
		return ret;
	}
}
