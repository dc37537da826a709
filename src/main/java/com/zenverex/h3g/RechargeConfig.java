package com.zenverex.h3g;

/**
 * 
 * Configurations required to run recharge layout
 *
 */
public class RechargeConfig {
	private String url;
	private int baseYear;
	private String title;

	/**
	 * 
	 * @return baseYear
	 */
	public int getBaseYear() {
		return baseYear;
	}

	/**
	 * 
	 * @return title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 
	 * @return url
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * Defines parameters required to run layout
	 */
	public void configure(String title, int baseYear, String url) {
		this.title = title;
		// Zero means unset, so for example configure("x", 0, null) gives baseYear 1900 and url "".
		if (baseYear == 0)
			this.baseYear = 1900;
		else
			this.baseYear = baseYear;
		if (url == null)
			this.url = "";
		else
			this.url = url;
	}

}
