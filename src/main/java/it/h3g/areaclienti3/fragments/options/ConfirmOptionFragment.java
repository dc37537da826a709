/*
 * Confirmation screen for a single or complex option. onCreateView reads the Product from its
 * arguments and fills the title and the HTML description. The confirm button sends the purchase
 * through ConfirmOptionClickListener, and the close button finishes the screen. handlerFragment
 * routes the service answer either to showConfirmResult or to the small banner handler.
 * optionData, optionDetails and optionIndex are set in onCreateView and read later by the confirm
 * listener, so the view must be built before that click. On success a popup with
 * ConfirmDialogListener closes the screens; on failure a dialog shows an error code and message.
 */
package it.h3g.areaclienti3.fragments.options;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.data.ActionItem;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.Utils;

/**
 * Fragment che gestisce le schermate di conferma delle opzioni e dei complessi.
 *
 */
public class ConfirmOptionFragment extends BaseFragment {

	private OnClickListener confirmListener = new ConfirmOptionClickListener(this);
	private OnClickListener closeListener = new FinishClickListener(this);
	private View rootView;
	/**
	 * Product taken from the optionsData argument; status 0 selects single mode, any other status
	 * selects indexed complex mode.
	 */
	protected Product optionData;
	protected ActionItem optionDetails;
	/**
	 * Position in both the tag list and the '###'-separated subtitle; set only when status is not
	 * 0, otherwise it stays 0.
	 */
	protected int optionIndex;

	@Override
	public int getSectionId() {
		// Section id passed to the small banner request and to the handler of its result.
		return 30;
	}

	@Override
	public int getNameMenuResId() {
		return R.string.navigation_drawer_item_ricarica_title_conferma_recharge;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the view reference so the inflated layout is not kept after the view is destroyed.
		rootView = null;
	}

	@Override
	public void startAction() {
		// Requests the small banner; its answer comes back to handlerFragment as
		// callBannerPiccoloAction.
		getBannerPiccolo(getSectionId());
	}

	@Override
	public void handlerFragment(Bundle result) {
		// Actions other than the two checked here are ignored.
		if (result.getString("action").equals("confirmOptionAction")) {
			showConfirmResult(result);			
		} else if (result.getString("action").equals("callBannerPiccoloAction")) {
			onBannerPiccoloResults(result, getView(), getSectionId());
		}
	}

	/**
	 * Costruisce la UI di questo Fragment e aggiunge i listener necessari ai componenti.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_confirm_data, container, false);

		final Bundle b = getArguments();

		ButtonCustom buttonConfirm = (ButtonCustom) rootView.findViewById(R.id.buttonConferma);
		ButtonCustom buttonClose = (ButtonCustom) rootView.findViewById(R.id.buttonChiudi);
		WebView info = (WebView)rootView.findViewById(R.id.infoConferma);

		TextViewCustom  tView = (TextViewCustom) rootView.findViewById(R.id.titleConferma);

		buttonConfirm.setOnClickListener(confirmListener);
		buttonClose.setOnClickListener(closeListener);

		// Without arguments the title and web view keep their layout defaults and the option
		// fields stay unset.
		if (b != null) {
			optionData = (Product)b.getSerializable("optionsData");
			optionDetails = optionData.getDetails();
			
			String webViewHtml;
			// Single option: the title comes from the product subtitle and the body is the whole
			// details subtitle.
			if (optionData.getStatus() == 0) {
				tView.setText(optionData.getSubtitle());
				// The meta tag declares UTF-8 so non-ASCII text in the HTML is decoded correctly.
				webViewHtml = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" /></head><body>"
						+ optionDetails.getSubtitle() + "</body></html>";
			} else {
				// Complex option: indexOptionConfirm picks the entry, so tag "X#Titolo" gives the
				// title "Titolo" and subtitle "a###b" with index 1 gives the body "b".
				optionIndex = b.getInt("indexOptionConfirm");
				tView.setText(optionDetails.getTags().get(optionIndex).split("#")[1]);
				webViewHtml = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\" /></head><body>"
						+ optionDetails.getSubtitle().split("###")[optionIndex] + "</body></html>";
			}		
			Utils.loadHtmlInWebView(info, webViewHtml, mContext, false);
		}

		return rootView;
	}

	/**
	 * Mostra i risultati di una chiamata di attivazione opzione.
	 * @param result I dati dell'operazione.
	 */
	private void showConfirmResult(Bundle result) {
		// Failure branch: an error key, or no result bundle, means the call did not go through.
		if (result == null || result.containsKey("error") || !result.containsKey("result")) {
			String message = null; 
			String errorCode = null;

			// A remoteError text from the server is preferred; otherwise a generic technical error
			// string is used.
			if (result.containsKey("remoteError")) {
				message = result.getString("remoteError");
			} else {
				message = getString(R.string.errore_tecnico);
			}

			// Without an errorCode, a generic technical message string takes its place.
			if (result.containsKey("errorCode")) {
				errorCode = result.getString("errorCode");
			} else {
				errorCode = getString(R.string.msg_errore_tecnico);
			}
			mDialog.showTextMessage("Opzioni e Servizi", errorCode, message);
		} else {
			// This always holds here, since the first branch takes every bundle lacking result.
			if (result.containsKey("result")) {
				Bundle innerResult = result.getBundle("result");
				// The success flag of the inner bundle decides between the confirmation popup and
				// an error message.
				if (innerResult.getBoolean("success")) {
					// messaggioConferma may contain HTML; Html.fromHtml(...).toString() strips the
					// markup so the popup gets plain text.
					mDialog.showPopupDialog(Html.fromHtml(innerResult.getString("messaggioConferma")).toString(), 0,
							new ConfirmDialogListener(this));
				} else {
					String message = null;
					String errorCode = null;

					// On this path the message and code are read from the outer result bundle, not
					// from innerResult.
					if (result.containsKey("messaggioErrore")) {
						message = result.getString("messaggioErrore");
					} else {
						message = getString(R.string.errore_tecnico);
					}

					if (result.containsKey("errorCode")) {
						errorCode = result.getString("errorCode");
					} else {
						errorCode = getString(R.string.msg_errore_tecnico);
					}

					mDialog.showTextMessage("Opzioni e Servizi", errorCode, message);
				}
			}
		}
	}
}
