package it.h3g.areaclienti3.remoteservice;

import android.os.Bundle;

// What the remote service reports back to a bound client: the result bundle of an action, and its end.
interface IServiceCallback {
	void onScrapingResult(in Bundle bundle);
	void onScrapingComplete(in Bundle bundle);
}
