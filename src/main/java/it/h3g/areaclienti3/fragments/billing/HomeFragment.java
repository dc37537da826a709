/*
 * Billing home screen that shows one of two things: a fixed business-customer description, or
 * three status rows (account state, payment, invoices) built from the shared accountContainers
 * data. Data comes from loadBillingData or from saved state, and the overridden checkBillingData
 * picks the layout once the data is present. Pull-to-refresh goes through HomeRefreshListener,
 * which clears the data, resets the views and calls startAction again, and endRefresh closes the
 * spinner. The row builders read accountContainers directly, so they expect it to be non-null and
 * filled whenever showStatusBoxes runs.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.cards.ActionRow;
import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.util.Utils;

public class HomeFragment extends BillingFragment {

	LinearLayout detailsContainer;
	LinearLayout stateContainer;
	TextView titleView;
	TextView stateLabel;
	View rootView;

	/**
	 * Banner variant from the last updateStatus call; it decides which header text setStateText
	 * shows.
	 */
	private int currentState;

	/**
	 * Attaches an empty arguments Bundle, so getArguments returns a non-null Bundle for this
	 * fragment from the start.
	 */
	public HomeFragment()
	{
		super();
		Bundle args = new Bundle();
		this.setArguments(args);
	}

	/**
	 * Business customers get a static description and the refresh ends at once, with no billing
	 * request. Every other customer type starts loadBillingData instead.
	 */
	@Override
	public void startAction()
	{
		Utils.logInfo("PpHomeFragment", "startAction");
		getBannerPiccolo(getSectionId());
		if (myPreferences.getCustomerType().equals("business"))
		{
			String str = ServiceOption.translate("conto3OnlineDescriptionBizRu", "extraThreshold", "label");
			// If the result equals the key it was asked for, the text falls back to the bundled
			// string resource of the same name.
			if (str.equals("conto3OnlineDescriptionBizRu"))
			{
				str = getString(R.string.conto3OnlineDescriptionBizRu);
			}
			titleView.setText(Html.fromHtml(str));
			titleView.setVisibility(View.VISIBLE);
			// LinkMovementMethod makes the links in the HTML description clickable.
			titleView.setMovementMethod(LinkMovementMethod.getInstance());
			endRefresh();

		} else
		{
			Utils.logInfo("PpHomeFragment", "startAction / getBillingData()");
			loadBillingData();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		Utils.logInfo("PpHomeFragment", "onCreateView");

		rootView = inflater.inflate(R.layout.pp_home_fragment, container, false);

		stateContainer = (LinearLayout) rootView.findViewById(R.id.pp_home_state_container);
		stateLabel = (TextView) rootView.findViewById(R.id.pp_home_state_label);
		titleView = (TextView) rootView.findViewById(R.id.pp_home_title);
		detailsContainer = (LinearLayout) rootView.findViewById(R.id.pp_home_details_container);
		timeStampPullToRefresh = (PullToRefreshScrollView) rootView.findViewById(R.id.pullToRefresh);
		timeStampPullToRefresh.setMode(PullMode.PULL_FROM_START);
		timeStampPullToRefresh.setOnRefreshListener(new HomeRefreshListener(this));
		// When accounts are restored from saved state, the views are filled from them right away
		// instead of waiting for a new load.
		if (restoreAccountContainers(savedInstanceState))
		{
			Utils.logInfo("PpHomeFragment", "savedInstancState - onCreateView");
			checkBillingData();
		}
        detailsContainer.setVisibility(View.GONE);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		// After re-creation, startAction runs again unless the accounts are non-null, carry a
		// discount and are empty. A null accountContainers always passes this check.
		if (savedInstanceState != null && (accountContainers == null || !accountContainers.hasDiscount() || !accountContainers.isEmpty()))
		{
			Utils.logInfo("PpHomeFragment", "StartAction onActivityCreated");
			startAction();
		}
	}

	/**
	 * Stops a running pull-to-refresh before pausing, so the spinner and progress are not left
	 * showing.
	 */
	@Override
	public void onPause()
	{
		endRefresh();
		super.onPause();
	}

	/**
	 * Rebuilds the three rows from scratch. Removing the old views first keeps a refresh from
	 * stacking duplicates, and indexes 0, 1 and 2 fix the order as status, payment, invoice.
	 */
	private void showStatusBoxes()
	{
		titleView.setVisibility(View.GONE);
		// empty boxes
		stateContainer.removeAllViews();
		// status row
		stateContainer.addView(buildStatusBox(), 0);
		// payment row
		stateContainer.addView(buildPaymentBox(), 1);
		// invoice row
		stateContainer.addView(buildInvoiceBox(), 2);

		stateContainer.setVisibility(View.VISIBLE);

	}

	private void updateStatus()
	{
		currentState = accountContainers.getBannerVariant();
		setStateText(stateLabel, currentState);
	}

	/**
	 * Row state follows getMaxLevel. Level 0 gives the inactive label and state 0. Level 1 gives
	 * the OK label and state 1, with a consent hint unless allSourceType3 holds. Level 2 gives the
	 * active-problem label and state 2. Any other level leaves state -1 and an empty label.
	 */
	private ActionRow buildStatusBox()
	{
		ActionRow b = new ActionRow(mContext);
		String label = "";
		String description = "";
		int state = -1;
		// set State
		if (accountContainers.getMaxLevel() == 0)
		{
			state = 0;
			label = getString(R.string.PB_HomeStateTitleNokInactive);

		} else if (accountContainers.getMaxLevel() == 1)
		{
			// label
			label = getString(R.string.PB_HomeStateTitleOk);
			// set divider
			b.showDivider();
			if (!accountContainers.allSourceType3())
			{
				description = getString(R.string.pp_hint_default_consent);
				state = 1;
			} else
			{
				state = 1;
			}
		}
		else if (accountContainers.getMaxLevel() == 2)
		{
			// set divider
			b.showDivider();
			label = getString(R.string.PB_HomeStateTitleNokActive);
			state = 2;
		}
		// primary action
		if (accountContainers.getMaxLevel() == 2 || accountContainers.getMaxLevel() == 1)
		{
			if (accountContainers.allActive())
			{
				b.setPrimaryAction(getString(R.string.PB_normalizationButton), new StatusActionListener(this));
			} else if (accountContainers.getMaxLevel() == 1)
			{
				description = getString(R.string.pp_hint_default_invoice_state1);
			}
		}
		// At level 1, hasNoOptions clears any description, so buildLabel then returns only the
		// bold label.
		if (accountContainers.getMaxLevel() == 1)
		{
			if (accountContainers.hasNoOptions())
			{
				description = null;
			}
		}
		b.setState(state);
		if (state == 1)
		{
			b.showIconInfo();
		}
		b.setLabel(buildLabel(label, description));
		// Every status row links to the invoice list, whatever its level.
		b.setLinkAction(getString(R.string.PB_home_invoice_list_link_button), new OpenInvoicesListener(this));
		b.setLabelBox(getString(R.string.pp_tit_paga_online_ricaricabile));
		return b;
	}

	/**
	 * With any active source the row shows the pending-payment text in state 2 with an alert icon;
	 * otherwise it shows the no-payment text in state 0. Both buttons only open an icon message
	 * dialog.
	 */
	private ActionRow buildPaymentBox()
	{
		ActionRow p = new ActionRow(mContext);
		if (accountContainers.hasActiveSource())
		{
			p.setLabel(buildLabel(getString(R.string.pp_home_payment_pending), null));
			p.setState(2);
			p.showIconAlert();
			p.setPrimaryAction(getString(R.string.PB_normalizationButton), new ShowPaymentWarningListener(this));
		} else
		{
			p.setLabel(buildLabel(getString(R.string.pp_home_no_payment), null));
			p.setState(0);
			p.setPrimaryAction(getString(R.string.PB_DPbutton), new ShowOverdueWarningListener(this));
		}

		p.setLabelBox(getString(R.string.pp_tit_paga_online_abbonamento));
		return p;
	}

	/**
	 * Highlighted accounts mean open invoices, shown in state 0; without them the row uses the
	 * no-open-invoices text, the PDF button and state 1. Both cases open ActivationFragment.
	 */
	private ActionRow buildInvoiceBox()
	{
		ActionRow b = new ActionRow(mContext);
		String message = "";
		String actionDescr = "";
		int state = 0;
		if (accountContainers.hasHighlighted())
		{
			message = getString(R.string.PB_home_open_invoices);
			// test se c'e' un solo conto online e se ha un email
			if (accountContainers.size() == 1 && Utils.isValidEmail(accountContainers.get(0).getSource().getValue()))
			{
				// Example: one account whose source value is a valid email address gets that
				// address placed into the email-sent text.
				message = String.format(getResources().getString(R.string.pp_email_just_sent), accountContainers.get(0).getSource().getValue());
			}
			actionDescr = getString(R.string.PB_DPbutton);
		} else
		{
			message = getString(R.string.PB_home_open_invoices_no);
			actionDescr = getString(R.string.PB_PDFbutton);
			state = 1;
		}
		b.setLabelBox(getString(R.string.pp_tit_paga_online_bill));
		b.setState(state);
		b.setLabel(buildLabel(message, null));
		b.setPrimaryAction(actionDescr, new OpenPaymentFragmentListener(this));
		return b;
	}

	/**
	 * The refresh is ended before anything is drawn, so the spinner closes even when nothing is
	 * shown. Null or discounted data leaves the views as they are, banner-only data shows an error
	 * title, and non-empty data gets the header label and the three rows.
	 */
	@Override
	protected void checkBillingData()
	{
		Utils.logInfo("PpHomeFragment", "onBillingData()");
		super.checkBillingData();
		endRefresh();
		if (accountContainers != null && !accountContainers.hasDiscount())
		{
			if (accountContainers.isBannerOnly())
			{
				titleView.setText(getString(R.string.PB_loadDataError));
				titleView.setVisibility(View.VISIBLE);
                detailsContainer.setVisibility(View.GONE);
			} else if (!accountContainers.isEmpty())
			{
				updateStatus();
				showStatusBoxes();
			}

		}
	}

	/**
	 * Acts only while a refresh is running, so the repeated calls from onPause, startAction and
	 * checkBillingData do nothing extra.
	 */
	@Override
	public void endRefresh()
	{
		if (timeStampPullToRefresh.isRefreshing())
		{
			timeStampPullToRefresh.onRefreshComplete();
			hideProgress();
		}
	}

	/**
	 * Maps the banner variant to a header text. States 0 and 3 also depend on hasHighlighted and
	 * getMaxLevel. Any other value leaves the text null, which hides the label but does not touch
	 * detailsContainer; a found text shows both.
	 */
	private void setStateText(TextView label, int state)
	{
		String stateString = null;
		switch (state)
		{
			case 0:
				if (accountContainers.hasHighlighted())
				{
					stateString = getString(2131232016);
				} else
				{
					stateString = getString(2131232017);
				}
				break;
			case 1:
				stateString = getString(2131232014);
				break;
			case 2:
				stateString = getString(2131232013);
				break;
			case 3:
				if (accountContainers.getMaxLevel() == 1)
				{
					stateString = getString(R.string.PB_HomeStateTitleNokScadutoAttivo);
				} else
				{
					stateString = getString(R.string.PB_HomeStateTitleNokScadutoWrongState);
				}
				break;
			case 4:
				stateString = getString(2131232019);
				break;
			default:
				break;
		}
		if (stateString != null)
		{
			label.setText(stateString);
			label.setVisibility(View.VISIBLE);
			detailsContainer.setVisibility(View.VISIBLE);
		} else
		{
			label.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears the rows and texts before HomeRefreshListener reloads. INVISIBLE keeps the
	 * container's space, unlike GONE.
	 */
	final void resetViews()
	{
		stateContainer.removeAllViews();
		titleView.setText(null);
		stateLabel.setText(null);
		// hide details
		detailsContainer.setVisibility(View.INVISIBLE);
	}

	/**
	 * Builds the label as HTML: msg in bold and, when subMsg is not empty, a line break, the
	 * enable text, then subMsg in italics in the protagonist colour.
	 */
	private String buildLabel(String msg, String subMsg)
	{
		String label = "<b>" + msg + "</b>";
		if (subMsg != null && !subMsg.equalsIgnoreCase(""))
		{
			String afterSpan = getString(R.string.PB_mdpEnable);
			// get color
			String color = Integer.toHexString(getResources().getColor(R.color.protagonist)).toUpperCase().substring(2);
			label = label + "<br>" + afterSpan + "<i><font color=#" + color + "> " + subMsg + "</font></i></br>";
		}
		return label;
	}

}
