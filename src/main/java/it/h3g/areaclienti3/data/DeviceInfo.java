package it.h3g.areaclienti3.data;

import it.h3g.areaclienti3.remoteservice.usim.MobilePhoneInfo;
import it.h3g.areaclienti3.util.ServiceUrls;

import java.io.Serializable;

/**
 * The customer's handset as the profile shows it: brand and model from the mobile phone info
 * service, the OS version of this device; the technology stays empty (no service tells it).
 */
public class DeviceInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String brand;
	private String model;
	private String osVersion;
	private String technology;

	public DeviceInfo(MobilePhoneInfo info) {
		if (info != null) {
			brand = info.getBrand();
			model = info.getModel();
		}
		osVersion = ServiceUrls.osVersion;
		technology = "";
	}

	public String getBrand() {
		return brand;
	}

	public String getModel() {
		return model;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public String getTechnology() {
		return technology;
	}
}
