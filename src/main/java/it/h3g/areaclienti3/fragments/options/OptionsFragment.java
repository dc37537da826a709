/*
 * Shows the user's options as a list, either active or activatable depending on the "sectionApp"
 * argument, plus a set of quick-link rows and an optional help button. Loading is a chain:
 * loadOptions asks the service for "getMosaicoOption", handlerFragment routes that result to
 * handleThresholdsResult, and on success that method stores the thresholds and requests
 * "productsAction". The products result fills the items list shared with the click listeners and
 * then triggers the small banner. Tapping a product opens its detail screen with the thresholds
 * and any matching offer attached, unless the product carries an effectiveValue message.
 * Pull-to-refresh sets forceRefresh and restarts the same chain.
 */
package it.h3g.areaclienti3.fragments.options;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.adapters.MixedListAdapter;
import it.h3g.areaclienti3.customview.ExpandableHeightListView;
import it.h3g.areaclienti3.customview.TimestampCustom;
import it.h3g.areaclienti3.data.Product;
import it.h3g.areaclienti3.data.ProductList;
import it.h3g.areaclienti3.data.ServiceItem;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.material.TitleCustomView;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.util.LocaleUtils;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.action.CountlyConfig;
import it.h3g.areaclienti3.action.CountlyManager;
import it.h3g.areaclienti3.widget.model.BaseResponse;
import it.h3g.areaclienti3.widget.dashboard.CustomerProfileResponse;
import it.h3g.areaclienti3.widget.dashboard.HelpLink;
import it.h3g.areaclienti3.widget.dashboard.MenuLink;
import it.h3g.areaclienti3.widget.dashboard.ServiceOptions;
import it.h3g.areaclienti3.widget.model.offer.OfferResponse;
import it.h3g.areaclienti3.widget.troubleshooting.ServiceOption;
import it.h3g.areaclienti3.widget.troubleshooting.TroubleShootingResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OptionsFragment extends BaseFragment {
	/**
	 * Mixed rows for the adapter: a description String for each matching product group, followed
	 * by that group's Product objects. Listeners find a row's entry through the Integer position
	 * in the view tag.
	 */
	ArrayList<Object> items = new ArrayList<>();

	/**
	 * Set by RefreshListener and cleared by startAction; each request passes its negation to
	 * mService.startAction.
	 */
	boolean forceRefresh = false;
	private ImageView helpButton = null;
	static boolean isInitialLoad = false;

	// Errori
	private boolean errorShown = false;

	/**
	 * Group of products to show, "ACTIVE" unless the arguments carry another value; it is
	 * refreshed each time getNameMenuResId runs.
	 */
	private String sectionApp = "ACTIVE";
	/**
	 * Kept from the last successful getMosaicoOption result and attached to option detail screens;
	 * it stays null until then.
	 */
	private TroubleShootingResponse thresholds = null;

	private MixedListAdapter adapter;
	/* Layout */
	private View rootView;
	private ExpandableHeightListView optionsList;
	private TitleCustomView titleView;
	private LinearLayout itemsContainer;

	/**
	 * Starts with an empty arguments Bundle so getArguments() is non-null before anything is
	 * added.
	 */
	public OptionsFragment() {

		Bundle args = new Bundle();
		setArguments(args);
	}

	@Override
	public int getSectionId() {
		return 3;
	}

	@Override
	/*
	 * Implementata per il titolo delle opzioni attive, opzioni attivabili
	 */
	public int getNameMenuResId() {

		// Besides picking the title, this copies the argument into sectionApp; onCreateView calls
		// it, so the filter in handleProductsResult matches the chosen tab. Any value other than
		// "ACTIVE" (ignoring case) selects the activatable title.
		if (getArguments() != null && getArguments().containsKey("sectionApp")) {
			sectionApp = getArguments().getString("sectionApp");
		}
		return sectionApp.equalsIgnoreCase("ACTIVE") ? R.string.opzioniActivesTab : R.string.opzioniActivablesTab;

	}

	@Override
	public void startAction() {
		Utils.logInfo("OptionsFragment", "startAction");
		// A normal start clears forceRefresh, so both chained requests pass true to startAction.
		forceRefresh = false;
		loadOptions();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Records a screen view with a different Countly key for each tab.
		String countlyEventKey = getNameMenuResId() == R.string.opzioniActivesTab?
				CountlyConfig.activeOptionsServicesScreen:
				CountlyConfig.activatableOptionsScreen;

		CountlyManager.getInstance().recordSection(countlyEventKey);

		rootView = inflater.inflate(R.layout.layout_option_options, container, false);
		Utils.logInfo("OptionsFragment", "Options start!");

		mTimeStamp = (TimestampCustom) rootView.findViewById(R.id.last_update);
		helpButton = (ImageView) rootView.findViewById(R.id.help_section_layout_option);

		timeStampPullToRefresh = (PullToRefreshScrollView) rootView.findViewById(R.id.my_scroll_options);
		// Only a pull down from the top triggers RefreshListener.
		timeStampPullToRefresh.setMode(PullMode.PULL_FROM_START);
		timeStampPullToRefresh.setOnRefreshListener(new RefreshListener(this));

		optionsList = (ExpandableHeightListView) rootView.findViewById(R.id.table_opzioni_layout_option);
		// handleProductsResult refills this same items list in place and then calls
		// notifyDataSetChanged, so the list object is never replaced.
		adapter = new MixedListAdapter(mContext, items, offerClickListener, itemClickListener);
		optionsList.setAdapter(adapter);
		optionsList.setExpanded(true);

		titleView = (TitleCustomView) rootView.findViewById(R.id.layout_title_options_active);

		itemsContainer = (LinearLayout) rootView.findViewById(R.id.layoutElementsList);
		// The title and the quick-link container stay hidden until showActiveOptions or
		// showOtherOptions finds at least one link.
		titleView.setVisibility(View.GONE);
		itemsContainer.setVisibility(View.GONE);

        configureHelpButton();

		return rootView;
	}

    private void configureHelpButton() {
        // The help button appears only for the consumer proposition when shouldStripSuffix is
        // true; otherwise it is hidden.
        if(myPreferences.getProposition().equalsIgnoreCase("consumer") && new LocaleUtils(mContext).shouldStripSuffix()) {
            helpButton.setVisibility(View.VISIBLE);
            helpButton.setOnClickListener(new PagerOpenClickListener(this));
        } else {
            helpButton.setVisibility(View.GONE);
        }
    }

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Drops the inflated layout reference; handleProductsResult reads the error text view
		// through rootView.
		rootView = null;
	}

	@Override
	public void onPause() {
		// Stops any running pull-to-refresh indicator before the fragment pauses.
		endRefresh();
		super.onPause();
	}

	/**
	 * Entry point of the loading chain; products are requested only after a successful thresholds
	 * result.
	 */
	final void loadOptions() {
		Utils.logInfo("OptionsFragment", "option order");
		requestThresholds();
	}

	private void requestProducts() {
		// Without preferences no products request is made.
		if (myPreferences != null) {
			Bundle bundle = new Bundle();
			// Falls back to "39" plus the MSISDN when no username is stored: with MSISDN
			// 3331234567 the username becomes 393331234567.
			bundle.putString("username", !TextUtils.isEmpty(myPreferences.getUsername()) ? myPreferences.getUsername() : ("39" + myPreferences.getMsisdn()));

			Utils.logInfo("OptionsFragment", "Start option action");
			mService.startAction("productsAction", bundle, !forceRefresh);
		}
	}

	/**
	 * Set by OfferClickListener just before showOptionDetail, which reads it without a null check.
	 */
	Product selectedOption;

	/**
	 * Passed to the adapter for product rows; it expects each row view's tag to be the row's
	 * Integer position in items.
	 */
	protected View.OnClickListener offerClickListener = new OfferClickListener(this);

	final void showOptionDetail() {
		Utils.logInfo("OptionsFragment", "checkIncompatibility - begin");

		// Guardo se è presente un messaggio di "effectiveValue"
		String effectiveValue = selectedOption.getEffectiveValue();
		// A non-empty effectiveValue blocks the detail screen: the HTML is reduced to plain text
		// and shown in a dialog instead.
		if ((effectiveValue != null) && !effectiveValue.equals("")) {
			String titleText = "Opzioni e Servizi";
			mDialog.showTextMessage(titleText, getString(R.string.error_code), Html.fromHtml(effectiveValue).toString());
		} else {
			// Proseguo come al solito
			BaseFragment newFragment = new OptionDetailFragment();
			Bundle args = new Bundle();
			args.putSerializable("optionsData", selectedOption);

			// The offer is attached only when the cached mosaico offer widget succeeded, is an
			// OfferResponse, and its option code equals the selected product key.
			Object mosaicoOffer = mWidgetManager.getWidgetByPrefix("getMosaicoOfferta");
			if (mosaicoOffer != null
					&& (((BaseResponse) mosaicoOffer).isSuccess() && ((BaseResponse) mosaicoOffer) instanceof OfferResponse)) {
				OfferResponse offerResponse = (OfferResponse) mosaicoOffer;
				// The nested if has no braces, so a null option code skips the key comparison
				// entirely.
				if (offerResponse.getResponse().getOffer().getOptionCode() != null)
				if (selectedOption.getKey().equals(offerResponse.getResponse().getOffer().getOptionCode()))
					args.putSerializable("offer", offerResponse);
			}

			// With thresholds loaded, the detail screen always gets the troubleshooting data and,
			// if one exists, the first ServiceOption whose code equals the product key.
			if (thresholds != null) {
				args.putSerializable("troubleShooting", (Serializable) thresholds.getResponse().getTroubleShooting());
				List<ServiceOption> options = thresholds.getResponse().getOptions();
				for (int i = 0; i < options.size(); i++) {
					if (selectedOption.getKey().equals(options.get(i).getOptionCode())) {
						args.putSerializable("option", options.get(i));
						break;
					}
				}
			}

			newFragment.setArguments(args);

			openNewFragment(newFragment);
		}

	}

	@Override
	/*
	 * Gestisce il risultato delle azioni completate
	 */
	public void handlerFragment(Bundle resultData) {
		// Riceve l'update dal background
		Utils.logInfo("OptionsFragment", "On action finished handler!!");
		Utils.logInfo("OptionsFragment", "On action finished : " + resultData.getString("action"));
		// Routes by action name; after productsAction is handled, the small banner is requested
		// for this section.
		if (resultData.getString("action").equals("callBannerPiccoloAction")) {
			onBannerPiccoloResults(resultData, getView(), getSectionId());
		} else if (resultData.getString("action").equals("productsAction")) {
			handleProductsResult(resultData);
			getBannerPiccolo(getSectionId());
		} else if (resultData.getString("action").equals("getMosaicoOption")) {
			// The thresholds result is what starts the products request.
			handleThresholdsResult(resultData);
		} else {
			Utils.logInfo("OptionsFragment", "The action finished is not konwn");

		}
	}

	/**
	 * Handles taps on tagged items through OptionsTagClickListener.
	 */
	private View.OnClickListener itemClickListener = new OptionsTagClickListener(this);
	private void handleProductsResult(Bundle resultData) {
		Utils.logInfo("OptionsFragment", "onOptionsFinished - begin");

		showLastTimestamp(resultData);

		setSaveInstanceState(resultData);

        // An error key takes priority over a result key; on error the previous items stay on
        // screen unchanged.
        if (resultData.containsKey("error")) {
            endRefresh();
            String alertMessage = resultData.containsKey("remoteError") ? resultData.getString("remoteError")
                    : getString(R.string.error_msg);
            String alertTitle = resultData.containsKey("errorCode") ? resultData.getString("errorCode")
                    : getString(R.string.error_code);
            String titleText = "Opzioni e Servizi";
            mDialog.showTextMessage(titleText, alertTitle, alertMessage);
        } else if (resultData.containsKey("result")) {
            // Cleared before parsing, so a null or empty product list leaves the adapter empty
            // without touching the error message view.
            items.clear();

            ProductList products = (ProductList) resultData.getSerializable("result");
            if ((products != null) && !products.isEmpty()) {
                Utils.logInfo("OptionsFragment", "Processing result...");

                for (Iterator<ServiceItem> iterator = products.iterator(); iterator.hasNext();) {
                    ServiceItem entry = iterator.next();
                    // Only groups whose code equals sectionApp, ignoring case, are kept: for
                    // sectionApp ACTIVE and a group "active" with two products, items becomes
                    // [description, product1, product2].
                    if (entry.getCode() != null && entry.getCode().equalsIgnoreCase(sectionApp)) {
                        items.add(entry.getDescription());
                        items.addAll(entry.getProducts().values());
                    }
                }
                // cache timestamp

                if (resultData.containsKey("time")) {
                    Long timestamp = resultData.getLong("time");

                    Utils.logInfo("OptionsFragment", "Cached Time found = " + timestamp);

                    if (timestamp < 0 || 0 == 0) {
                    }

                } else {
                    Utils.logInfo("OptionsFragment", "Cached Time NOT found ");

                }

                TextViewCustom msgerrore = (TextViewCustom) rootView.findViewById(R.id.msg_error_option);

                // Empty here means no group matched sectionApp, so the error text is shown and the
                // quick links are not rebuilt.
                if (items.size() == 0) {
                    Utils.logWarning("OptionsFragment", "ERROR MSG VISIBLE");
                    msgerrore.setVisibility(View.VISIBLE);

                } else {
                    Utils.logWarning("OptionsFragment", "ERROR MSG GONE");
                    msgerrore.setVisibility(View.GONE);

                    // Quick links follow the same tab choice as the product filter.
                    if (sectionApp.equalsIgnoreCase("ACTIVE")) {
                        showActiveOptions();
                    } else {
                        showOtherOptions();
                    }
                }

            } else {
                Utils.logDebug("OptionsFragment", "Product result not found!");

            }

            adapter.notifyDataSetChanged();
        }

		// Runs on every path, ending the pull-to-refresh indicator even when the bundle had
		// neither an error key nor a result key.
		endRefresh();
		Utils.logInfo("OptionsFragment", "onOptionsFinished - end");
	}

	private void requestThresholds() {
		Utils.logInfo("OptionsFragment", "getThresholds");

		Bundle bundle = new Bundle();
		// The request is built only from stored preferences; the last argument depends on
		// forceRefresh, as it does for products.
		bundle.putString("proposition", myPreferences.getProposition());
		bundle.putString("planType", myPreferences.getPlanType());
		bundle.putBoolean("showThresholds", myPreferences.isShowThresholds());
		mService.startAction("getMosaicoOption", bundle, !forceRefresh);
	}

	private void handleThresholdsResult(Bundle resultData) {
		// Success needs three checks: the bundle itself, a result key, and the response's own
		// success flag.
		if (Utils.isSuccessBundle(resultData) && resultData.containsKey("result")
				&& ((BaseResponse) resultData.getSerializable("result")).isSuccess()) {
			thresholds = (TroubleShootingResponse) resultData.getSerializable("result");
			// Requests products only after the thresholds are stored, so showOptionDetail can use
			// them.
			requestProducts();
		} else {
			Utils.logDebug("OptionsFragment", "Error found in Thresholds results");
			endRefresh();

			// errorShown is never reset in this class, so the failure dialog appears at most once
			// per fragment instance, even across later refreshes.
			if (!errorShown) {
				// Without server values, the message comes from ServiceOption and the title is the
				// mapping key itself.
				String alertMessage = resultData.containsKey("remoteError") ? resultData
						.getString("remoteError") : it.h3g.areaclienti3.util.ServiceOption.translate("MY_SIM_API_ERROR_2", "error", "title");
				String alertTitle = resultData.containsKey("errorCode") ? resultData.getString("errorCode")
						: "MY_SIM_API_ERROR_2";
				String titleText = "Il mio 3";
				mDialog.showTextMessage(titleText, alertTitle, alertMessage);
				errorShown = true;
			}
		}
	}

	/**
	 * Stops all service actions when a dialog using this listener is cancelled.
	 */
	public DialogInterface.OnCancelListener cancelListener = new CancelDialogListener(this);

	/**
	 * Shared by every quick-link row; it opens the URL held in the row's tag.
	 */
	private View.OnClickListener linkClickListener = new WidgetTagClickListener(this);

	private void showActiveOptions() {
		// Old rows are removed first; if no links come back, the container stays empty but keeps
		// its earlier visibility.
		itemsContainer.removeAllViews();
		// Links come from the quick-link section of the current customer profile layout held by
		// the widget manager.
		CustomerProfileResponse profileResponse = mWidgetManager.getCurrentLayout();

		if (profileResponse != null && profileResponse.isSuccess()) {
			ServiceOptions serviceWidget = profileResponse.getResponse().getQuickLink();

			if (serviceWidget != null && serviceWidget.getOpzioniAttive() != null
					&& !serviceWidget.getOpzioniAttive().isEmpty()) {

				List<MenuLink> activeOptions = serviceWidget.getOpzioniAttive();
				for (int i = 0; i < activeOptions.size(); i++) {
					LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
							R.layout.layout_option_options_row, null);
					View optionContainer = layout.findViewById(R.id.click_element);
					optionContainer.setTag(activeOptions.get(i).getLink());
					optionContainer.setOnClickListener(linkClickListener);
					TextViewCustom option = (TextViewCustom) layout.findViewById(R.id.opzioni_option);
					option.setText(activeOptions.get(i).getLabel());
					// The last row hides its separator bar: with three links, only the row at
					// index 2 loses it.
					if (i == activeOptions.size() - 1) {
						layout.findViewById(R.id.bar_element).setVisibility(View.GONE);
					}
					itemsContainer.addView(layout);
				}

				titleView.setVisibility(View.VISIBLE);
				itemsContainer.setVisibility(View.VISIBLE);
			}

		}
	}

	private void showOtherOptions() {
		// Builds rows the same way as showActiveOptions, but from the activatable HelpLink list.
		itemsContainer.removeAllViews();
		CustomerProfileResponse profileResponse = mWidgetManager.getCurrentLayout();

		if (profileResponse != null && profileResponse.isSuccess()) {
			ServiceOptions serviceWidget = profileResponse.getResponse().getQuickLink();

			if (serviceWidget != null && serviceWidget.getOpzioniAttivabili() != null
					&& !serviceWidget.getOpzioniAttivabili().isEmpty()) {
				List<HelpLink> activableOptions = serviceWidget.getOpzioniAttivabili();

				for (int i = 0; i < activableOptions.size(); i++) {
					LinearLayout layout = (LinearLayout) LayoutInflater.from(mContext).inflate(
							R.layout.layout_option_options_row, null);
					View optionContainer = layout.findViewById(R.id.click_element);
					optionContainer.setTag(activableOptions.get(i).getLink());
					optionContainer.setOnClickListener(linkClickListener);
					TextViewCustom option = (TextViewCustom) layout.findViewById(R.id.opzioni_option);
					option.setText(activableOptions.get(i).getLabel());
					if (i == activableOptions.size() - 1) {
						layout.findViewById(R.id.bar_element).setVisibility(View.GONE);
					}
					itemsContainer.addView(layout);
				}

				titleView.setVisibility(View.VISIBLE);
				itemsContainer.setVisibility(View.VISIBLE);
			}
		}
	}
}
