/*
 * Sends the collected poll answers, serialised as one JSON string, through ServiceClient.savePoll
 * on a background thread after logging that JSON; the task reports nothing back to the UI thread.
 */
package it.h3g.areaclienti3.fragments;

import android.os.AsyncTask;

import it.h3g.areaclienti3.notificationpush.ServiceClient;
import it.h3g.areaclienti3.util.Utils;

import org.json.JSONObject;

class PollSubmitTask extends AsyncTask<Void, Void, Void> {

	final SubmitPollClickListener owner;
	final JSONObject jsonObject;

	PollSubmitTask(SubmitPollClickListener submitPollClickListener, JSONObject obj) {
		this.owner = submitPollClickListener;
		this.jsonObject = obj;
	}

	@Override
	protected Void doInBackground(Void... params) {
		ServiceClient client = new ServiceClient(owner.fragment.mContext);
		Utils.logWarning("NewsDetails", "jsonObject: "+jsonObject.toString());
		client.savePoll(jsonObject.toString());
		return null;
	}

}
