/*
 * Information screen for Google Wallet. onCreateView shows translated HTML text in a web view and
 * a button whose GoogleWalletClickListener calls showInfoDialog. That dialog is given a
 * PlayStoreClickListener built on this fragment. startAction asks for the small banner, and
 * handlerFragment passes only callBannerPiccoloAction results to the banner handler.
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

/**
 *	Fragment corrispondente alla schermata informativa di Google Wallet 
 */
public class GoogleWalletFragment extends BaseFragment {

	@Override
	public int getSectionId() {
		// Section id 30, the same value ConfirmOptionFragment returns, used for the banner request
		// and its result.
		return 30;
	}

	@Override
	public int getNameMenuResId() {
		return R.string.navigation_drawer_item_google_wallet;
	}

	@Override
	public void startAction() {
		getBannerPiccolo(getSectionId());
	}

	@Override
	public void handlerFragment(Bundle result) {
		if (result.getString("action").equals("callBannerPiccoloAction")) {
			onBannerPiccoloResults(result, getView(), getSectionId());

		}
	}
	
	/**
	 * Costruisce la UI di questo Fragment e aggiunge i listener necessari ai componenti.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_googlewallet, container, false);

		TextView message = (TextView) v.findViewById(R.id.textViewMessaggio);
		WebView wv = (WebView)v.findViewById(R.id.webView);
		// With a null base URL, the page body is the text returned by ServiceOption.translate,
		// wrapped in HTML with a UTF-8 meta tag.
		wv.loadDataWithBaseURL(null, "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" /></head><body>"
				+ ServiceOption.translate("googleWalletp1", "extraThreshold", "label") + "</body></html>", 
				"text/html", "charset=utf-8", null);

		BlueButtonCustom b = (BlueButtonCustom)v.findViewById(R.id.buttonGooglePlay);
		b.setText(getString(R.string.googlePlayButton));
		b.setOnClickListener(new GoogleWalletClickListener(this));
		// White background and a default font size of 15 for the web view.
		int col = getResources().getColor(R.color.white);
		wv.setBackgroundColor(col);
		wv.getSettings().setDefaultFontSize(15);
		
		return v;
	}

	/**
	 * Apre un dialog con il messaggio informativo.
	 */
	final void showInfoDialog() {
		String messageBody = getString(R.string.msg_google_wallet);
		mDialog.showDialog(messageBody, new PlayStoreClickListener(this));
	}

	/**
	 * Apre il Google Play Store.
	 */
	final void openPlayStore() {
		// Opens the store page with an ACTION_VIEW intent and logs the URL it opened.
		String url = "https://play.google.com/store";
		if (url != null) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			Utils.logInfo("GoogleWalletFragment", "Open Google Play Url = " + url);
		} else {
			mDialog.showTextMessage("", getString(R.string.msg_errore_tecnico), getString(R.string.errore_tecnico));
		}
	}
}
