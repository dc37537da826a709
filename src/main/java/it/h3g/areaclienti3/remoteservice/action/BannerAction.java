package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.notificationpush.ServiceClient;

public class BannerAction {

	private Context context;
	private final String tag = "BannerAction";

	/**
	 * Constructor.
	 * 
	 * @param context
	 * 				the context.
	 */
	public BannerAction(Context context) {
		this.context = context;
	}
	
	/**
	 * Retrieve the banner.
	 * 
	 * @param agency
	 *            		the agency.
	 * @param isP2P
	 *            		is p2p.
	 * @return the banner data.
	 */
	public Bundle getBannerByKey(String agency, boolean isP2P) {
		ServiceClient serviceClient = new ServiceClient(context);
		return serviceClient.getBannerFilm(agency, isP2P);
	}
	
	public Bundle getBannerById(int id) {
		ServiceClient serviceClient = new ServiceClient(context);
		return serviceClient.getBannerList(id);
	}

}
