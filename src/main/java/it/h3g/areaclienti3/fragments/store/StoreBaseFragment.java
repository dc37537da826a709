/*
 * Shared base for the store screens: it fixes the menu title and turns a service response Bundle
 * into the next step of the UI. Both show methods follow the same path. An "error" key leads to an
 * error popup, a non-empty "result" list opens a StoreResultsFragment with that list and the city
 * name, and an empty list shows an icon message naming the city. getTypeLabel maps the three known
 * store type codes to localized labels for display.
 */
package it.h3g.areaclienti3.fragments.store;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public abstract class StoreBaseFragment extends BaseFragment {

    @Override
    public int getNameMenuResId() {
        return R.string.PAZ000002261;
    }

    /**
     * The error text and code fall back to fixed resource strings when the response has no
     * remoteError or errorCode. With neither an error key nor a result key, the method does
     * nothing.
     */
    protected void showServicesInCity(Bundle serviceData, String city) {
        Utils.logError("StoreBaseFragment", "ON GET SERCVICES IN CITY");
        if (serviceData.containsKey("error")) {
            String error = getString(R.string.PAZ000000779);
            if (serviceData.containsKey("remoteError")) {
                error = serviceData.getString("remoteError");
            }
            String errorCode = getString(R.string.PAZ000000780);

            if (serviceData.containsKey("errorCode")) {
                errorCode = serviceData.getString("errorCode");
            }

            mDialog.showErrorPopup("3_STORE_E_COPERTURA", errorCode, error, null);

        } else {
            if (serviceData.containsKey("result")) {
                ArrayList<Bundle> data = serviceData.getParcelableArrayList("result");

                if (data.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cityName", city);
                    bundle.putString("type", "Copertura");
                    bundle.putParcelableArrayList("results", data);
                    // Only the coverage flow sets detail to true, which is what sets these results
                    // apart from the shop list opened by showShopsInCity.
                    bundle.putBoolean("detail", true);
                    StoreResultsFragment newFragment = new StoreResultsFragment();
                    newFragment.setArguments(bundle);
                    openNewFragment(newFragment);

                } else {
                    mDialog.showIconMessage(getString(R.string.PAZ000000779) + " " + city, 2);
                }
            }
        }
    }

    /**
     * Same flow as showServicesInCity, but it tags the results as Negozi, omits the detail flag
     * and uses a different empty-result message. The error popup uses the same error key.
     */
    protected void showShopsInCity(Bundle serviceData, String city) {
        Utils.logError("StoreBaseFragment", "ON GET SHOPS IN CITY");
        if (serviceData.containsKey("error")) {
            String error = getString(R.string.PAZ000000779);
            if (serviceData.containsKey("remoteError")) {
                error = serviceData.getString("remoteError");
            }
            String errorCode = getString(R.string.PAZ000000780);

            if (serviceData.containsKey("errorCode")) {
                errorCode = serviceData.getString("errorCode");
            }

            mDialog.showErrorPopup("3_STORE_E_COPERTURA", errorCode, error, null);

        } else {
            if (serviceData.containsKey("result")) {
                ArrayList<Bundle> data = serviceData.getParcelableArrayList("result");
                if (data.size() > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("cityName", city);
                    bundle.putString("type", "Negozi");
                    bundle.putParcelableArrayList("results", data);
                    StoreResultsFragment newFragment = new StoreResultsFragment();
                    newFragment.setArguments(bundle);
                    openNewFragment(newFragment);
                }
                else {
                    mDialog.showIconMessage(getString(R.string.PAZ000001583) + " " + city, 2);
                }
            }
        }
    }

    /**
     * Matching ignores case, so "vendita" gives the sales label. Any unmatched value returns an
     * empty string, and a null type throws NullPointerException.
     */
    public static String getTypeLabel(String type, Context context) {
        String label = "";
        if (type.equalsIgnoreCase("Vendita")) {
            label = context.getString(R.string.PAZ000002880);
        } else if (type.equalsIgnoreCase("Assistenza")) {
            label = context.getString(R.string.PAZ000002882);
        } else if (type.equalsIgnoreCase("Vendita e Assistenza")) {
            label = context.getString(R.string.PAZ000002881);
        }
        return label;
    }



}
