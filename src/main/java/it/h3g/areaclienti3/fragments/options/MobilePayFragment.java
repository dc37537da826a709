/*
 * Screen that explains mobile payment in a WebView and lets the user leave the app for an external
 * web page. A button click goes through MobilePayButtonListener to showConfirmDialog. Accepting
 * the dialog reaches openMobilePayUrl through MobilePayOpenListener, and that method fires an
 * ACTION_VIEW intent. startAction only asks for the small banner, whose reply comes back through
 * handlerFragment.
 */
package it.h3g.areaclienti3.fragments.options;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.BlueButtonCustom;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;

public class MobilePayFragment extends BaseFragment {

    @Override
    public int getSectionId() {
        return 30;
    }

    @Override
    public int getNameMenuResId() {
        return 2131231659;
    }

    @Override
    public void startAction() {

        getBannerPiccolo(getSectionId());
    }

    @Override
    public void handlerFragment(Bundle payload) {
        // Only the small-banner reply is handled here; every other action is ignored.
        if(payload.getString("action").equals("callBannerPiccoloAction")){
            onBannerPiccoloResults(payload, getView(), getSectionId());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(2130968701, container, false);

        TextView title = (TextView) rootView.findViewById(R.id.header_subheader_label);

        WebView text = (WebView) rootView.findViewById(R.id.explaining_text);
        // The explanatory HTML comes from ServiceOption.translate with these three keys rather
        // than from a string resource.
        String html = ServiceOption.translate("labelmpay", "extraThreshold", "label");
        Utils.loadHtmlInWebView(text ,html, mContext, false);


        BlueButtonCustom mobilePayButton = (BlueButtonCustom) rootView.findViewById(R.id.redirect_mobile_pay);
        mobilePayButton.setText(getString(2131231751));
        mobilePayButton.setOnClickListener(new MobilePayButtonListener(this));

        text.setBackgroundColor(getResources().getColor(2131689485));
        text.getSettings().setDefaultFontSize(15);

        return rootView;
    }

    final void showConfirmDialog(){

        String text = getString(2131231622);
        // The dialog's confirm button is bound to MobilePayOpenListener, so the page only opens
        // after the user accepts.
        mDialog.showDialog(text, new MobilePayOpenListener(this));


    }

    final void openMobilePayUrl(){

        // An implicit ACTION_VIEW intent on an http URI lets the system choose the app that
        // handles it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Utils.logInfo("MobilePayFragment", "Open Mobile Pay Url = http://www.carrier.example/assistenza/res/ext/redirect/redirectmpay.html");
        intent.setData(Uri.parse("http://www.carrier.example/assistenza/res/ext/redirect/redirectmpay.html"));
        startActivity(intent);

    }
}
