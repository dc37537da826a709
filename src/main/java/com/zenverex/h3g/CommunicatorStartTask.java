package com.zenverex.h3g;

/**
 * Assumes initialize set a communicator; a null one throws here.
 */
class CommunicatorStartTask implements Runnable { // task for sending the start callback
	final RechargeLayout app;

	CommunicatorStartTask(RechargeLayout app) {
		this.app = app;
	}

	@Override
	public void run() {
		app.getCommunicator().onRechargeStart();
	}
}
