/*
 * Shows a configured web page in a WebView. startAction makes sure the phone-state permission is
 * granted, requesting it through PermissionHelper with PhonePermissionListener as callback, and
 * then calls loadConfiguredUrl. That method reads the URL from configuration once, appends a
 * prefix of the device id as a query parameter, and either loads the page or shows an error popup.
 * The WebView state is saved and restored across recreation, and handlerFragment only deals with
 * banner results.
 */
package it.h3g.areaclienti3.fragments.contactus;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.TouchyWebView;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.permissions.PermissionHelper;
import it.h3g.areaclienti3.util.Utils;

public class SharlockFragment extends BaseFragment {
    TouchyWebView webView;
    ProgressBar progressBar;

    private String url;

    public SharlockFragment() {
        // Starts with an empty argument bundle, so getArguments returns a bundle even if no caller
        // sets one.
        setArguments(new Bundle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = inflater.inflate(2130968803, container, false);
        webView = (TouchyWebView) root.findViewById(R.id.webview);
        progressBar = (ProgressBar)root.findViewById(R.id.webview_loading_progress);
        // Restores the page history saved by onSaveInstanceState.
        if(savedInstanceState != null) {
            webView.restoreState(savedInstanceState);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // SharlockWebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new SharlockWebViewClient());

        return root;

    }

    @Override
    public int getNameMenuResId() {
        return 2131231828;
    }

    @Override
    public int getSectionId() {
        return 22;
    }

    @Override
    public void startAction() {
        // devicePrefix reads the device id, which needs READ_PHONE_STATE, so the page loads only
        // once that permission is granted; a later grant loads it through PhonePermissionListener.
        if(PermissionHelper.isGranted(mContext, Manifest.permission.READ_PHONE_STATE)) {
            loadConfiguredUrl();
        } else {
            PermissionHelper.requestPermissions(mContext, new PhonePermissionListener(this), new String[]{Manifest.permission.READ_PHONE_STATE},
                    true, new int[]{2131231972}, true, new int[]{2131231973});
        }

        // The banner is requested whether or not the permission is granted.
        getBannerPiccolo(getSectionId());
    }

    @Override
    public void handlerFragment(Bundle result) {
        if (result.getString("action").equals("callBannerPiccoloAction")) {
            onBannerPiccoloResults(result, getView(), getSectionId());
        }
    }

    private String devicePrefix() {
        // Returns the first 8 characters of the device id, or an empty string when the id is null
        // or shorter than 8 characters.
        final TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
        final String tmDevice = tm.getDeviceId();
        String deviceID = "";
        if(tmDevice != null && tmDevice.length() >= 8) {
            deviceID = tmDevice.substring(0, 8);
        }
        return deviceID;
    }

    private String appendDeviceId(String url) {
        // Appends the query string as is, e.g. an id prefix 12345678 gives the URL followed by
        // ?userdevice=12345678.
        return url + "?userdevice="+devicePrefix();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(webView != null) {
            webView.saveState(outState);
        }
    }

    final void loadConfiguredUrl() {
        // The URL is built once per instance and reused on later calls.
        if(url == null) {
            url = mUtilsService.translate("configurazioniAndroid", "abilitazioneMenu", "value");
            url = appendDeviceId(url);
        }
        // Only a value containing http is loaded; anything else, such as a missing configuration
        // value, shows the generic error popup.
        if(url != null && url.contains("http")) {
            webView.loadUrl(url);
            Utils.logInfo("SharlockFragment", "Url: "+url);
        } else {
            mDialog.showPopupDialog(mContext.getString(2131231260), 1,  new ServiceErrorClickListener(this));
        }
    }
}
