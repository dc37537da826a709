/*
 * Fetches the country flag for RoamingInfoFragment off the main thread. It builds a request with
 * the fragment's countryId and the "ldpi" resolution and calls RoamingAction.getRoamingFlag. It
 * then hands the resulting bundle to setFlagImage on the main thread. Any exception is printed and
 * the result becomes null, which setFlagImage logs.
 */
package it.h3g.areaclienti3.fragments.roaming;

import android.os.AsyncTask;
import android.os.Bundle;

import it.h3g.areaclienti3.remoteservice.action.RoamingAction;

class RoamingInfoTask extends AsyncTask {

    /**
     * Keeps a reference to the fragment for the whole task; setFlagImage guards against a
     * destroyed view.
     */
    final RoamingInfoFragment fragment;

    RoamingInfoTask(RoamingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return fetchRoamingInfo(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        applyResult((Bundle) o);
    }

    protected Bundle fetchRoamingInfo(Object... params) {
        try {
            RoamingAction actionDetail = new RoamingAction(fragment.mContext);
            Bundle bundle = new Bundle();
            bundle.putString("roaming_key_country_id", fragment.countryId);
            bundle.putString("roaming_key_res_flag", "ldpi");

            return actionDetail.getRoamingFlag(bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void applyResult(Bundle flagData) {
        fragment.setFlagImage(flagData);
    }
}
