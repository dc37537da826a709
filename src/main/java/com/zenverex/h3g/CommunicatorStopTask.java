package com.zenverex.h3g;

/**
 * Assumes initialize set a communicator; a null one throws here.
 */
class CommunicatorStopTask implements Runnable { // task for sending the end callback
	final RechargeLayout app;

	CommunicatorStopTask(RechargeLayout app) {
		this.app = app;
	}

	@Override
	public void run() {
		app.getCommunicator().onRechargeEnd();
	}
}
