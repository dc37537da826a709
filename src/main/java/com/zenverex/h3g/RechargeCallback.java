package com.zenverex.h3g;

/**
 * 
 * Provide callbacks to parent component
 *
 */
public interface RechargeCallback {
	/**
	 * Called through the layout's handler, on the thread that created it.
	 */
	public void onRechargeStart();

	public void onRechargeEnd();

}
