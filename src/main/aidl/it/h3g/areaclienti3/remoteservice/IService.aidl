package it.h3g.areaclienti3.remoteservice;

import android.os.Bundle;
import it.h3g.areaclienti3.remoteservice.IServiceCallback;

// The remote service (ScrapingService) as bound clients call it.
interface IService {
	void registerCallback(IServiceCallback cb);
	void unregisterCallback(IServiceCallback cb);
	void setValue(String key, String profile);
	void removeValue(String key);
	boolean hasValue(String key, String profile);
	boolean isEnabled(String key);
	void disconnect();
	void startFlow(String action);
	boolean isConnected();
	void sendCommand(String action, in Bundle params);
	int getStatus();
	void connect();
}
