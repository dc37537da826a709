/*
 * Invoice list for one selected account at a time. The account's first invoice sits in its own
 * row, and the rest go into a collapsible details area toggled by ToggleDetailsListener. The
 * selected index is kept in selectedAccountIndex, saved under "currentAccountIndex" and reapplied
 * when the accounts are restored. With several accounts, the selector opens a picker through
 * AccountSelectListener, and AccountPickedListener then calls selectAccount.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.SelectRow;
import it.h3g.areaclienti3.customview.cards.InvoiceRow;
import it.h3g.areaclienti3.data.ServiceBase;
import it.h3g.areaclienti3.data.ServiceSection;
import it.h3g.areaclienti3.util.Utils;

import java.util.ArrayList;

public class InvoicesFragment extends BillingFragment {
	View rootView;
	int selectedAccountIndex = 0;       // indice account corrente

	// UI element
	private ImageButton expandButton;
	private LinearLayout invoiceContainer;
	private LinearLayout detailsContainer;
	private LinearLayout firstInvoiceContainer;
	private SelectRow accountSelector;
	private TextView emptyMessage;
	private LinearLayout accountSelectorBox;

	public InvoicesFragment() {
		super();
	}

	@Override
	public int getNameMenuResId() {
		return R.string.menuDrawerInvoice;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Utils.logVerbose("PpInvoicesFragment", "onCreateView");

		rootView = inflater.inflate(R.layout.pp_invoices_fragment, container, false);

		detailsContainer = (LinearLayout) rootView.findViewById(R.id.invoice_container);
		firstInvoiceContainer = (LinearLayout) rootView.findViewById(R.id.row_first_invoice_container);
		invoiceContainer = (LinearLayout) rootView.findViewById(R.id.invoice_open_list_container);
		emptyMessage = (TextView) rootView.findViewById(R.id.no_open_invoice_label);
		accountSelector = (SelectRow) rootView.findViewById(R.id.select_account);
		accountSelectorBox = (LinearLayout) rootView.findViewById(R.id.account_selector_box);
		expandButton = (ImageButton) rootView.findViewById(R.id.expand_invoice_button);
		expandButton.setOnClickListener(new ToggleDetailsListener(this));


		// Restored accounts are shown at once with the saved index; otherwise a fresh load is
		// started.
		if (restoreAccountContainers(savedInstanceState)) {
			selectedAccountIndex = savedInstanceState.getInt("currentAccountIndex");
			selectAccount(selectedAccountIndex);
		}else
		{
			loadBillingData();
		}
		getBannerPiccolo(getSectionId());

		return rootView;
	}

	@Override
	protected void checkBillingData()
	{
		super.checkBillingData();

		// Once non-empty data without a discount is present, the current account is drawn (index 0
		// on a first load) and the selector is wired up.
		if (accountContainers != null && accountContainers.size() > 0 && !accountContainers.hasDiscount())
		{
			selectAccount(selectedAccountIndex);
			setupAccountSelector();
		}
	}

	private void showInvoices(ServiceSection accountContainer) {
		Utils.logInfo("PpInvoicesFragment", "onBillingListInvoices");
		ArrayList<ServiceBase> list = accountContainer.getOptions();
		// A null options list counts as empty and leads to the empty-message branch further down.
		if (list == null) {
			list = new ArrayList<ServiceBase>();
		}
		//empty old rows
		firstInvoiceContainer.removeAllViews();
		detailsContainer.removeAllViews();
		// Details collapse on every redraw, so switching accounts always starts collapsed.
		hideDetails();

		if (list != null && list.size() > 0) {
			firstInvoiceContainer.addView(buildInvoiceRow(list.get(0)));
		}
		// Example: 3 invoices put 1 in the first row and 2 in details and show the expand button;
		// 1 invoice hides the button.
		if (list.size() > 1) {
			expandButton.setVisibility(View.VISIBLE);
		} else {
			expandButton.setVisibility(View.GONE);
		}

		for (int i = 1; i < list.size(); i++) {
			detailsContainer.addView(buildInvoiceRow(list.get(i)));
		}

		invoiceContainer.invalidate();
		if (list.isEmpty()) {
			invoiceContainer.setVisibility(View.GONE);
			// With no invoices the message text depends on the source: isSecondary picks the
			// master text, otherwise the slave text.
			if (accountContainer.getSource().isSecondary()) {
				emptyMessage.setText(getString(R.string.no_pending_payments_master));
			} else {
				emptyMessage.setText(getString(R.string.no_pending_payments_slave));
			}
			emptyMessage.setVisibility(View.VISIBLE);
		} else {
			emptyMessage.setVisibility(View.GONE);
			invoiceContainer.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Two or more accounts make the selector clickable; with only one, the whole selector box is
	 * hidden.
	 */
	private void setupAccountSelector() {
		if (accountContainers != null && accountContainers.size() > 1)
		{
			accountSelector.setOnClickListener(new AccountSelectListener(this));

		} else {
			accountSelectorBox.setVisibility(View.GONE);
		}
	}

	/**
	 * Level 0 invoices get no hint and no button. At other levels the hints are applied in this
	 * order: consent when not dirty, the late text at level 2, then either the normalization
	 * button when visible or the invoice-state text.
	 */
	private View buildInvoiceRow(ServiceBase invoice) {
		InvoiceRow c = new InvoiceRow(mContext);
		c.setInvoiceNumber(invoice.getNumber().toString());
		c.setTitleBold(Utils.formatDate(invoice.getEndDate(), "dd/MM/yyyy"), invoice.isActive());
		c.setState(invoice.getLevel());

		if (invoice.getLevel() != 0) {
			if (!invoice.isDirty()) {
				c.setStateDescription(getString(R.string.pp_hint_default_consent));
			}
			if (invoice.getLevel() == 2) {
				c.setStateDescription(getString(R.string.pp_hint_default_consent_late));
			}

			if (invoice.isVisible()) {
				c.setPrimaryAction(getString(R.string.PB_normalizationButton), new InvoiceActionListener(this, invoice));
			} else {
				c.setStateDescription(getString(R.string.pp_hint_default_invoice_state1));
			}
		}
		c.setAmount(mUtils.formatEuro(invoice.getAmount()));
		// A null cutoff or -2 means no download button. A cutoff of -1 still gets one, but it
		// sends an empty index.
		if (invoice.getCutoff() != null && invoice.getCutoff() != -2) {
			c.setButtonDownload(new InvoiceDownloadListener(this, invoice));
		}
		return c;
	}

	/**
	 * The collapsed state pairs a GONE container with the down arrow; toggleDetails reads that
	 * visibility to decide the next state.
	 */
	private void hideDetails() {
		detailsContainer.setVisibility(View.GONE);
		expandButton.setImageResource(R.drawable.down);

	}

	final void toggleDetails() {
		if (detailsContainer.getVisibility() == View.GONE) {
			detailsContainer.setVisibility(View.VISIBLE);
			expandButton.setImageResource(R.drawable.up);
		} else {
			hideDetails();
		}
	}

	/**
	 * Does nothing when there are no accounts. The index must be a valid position in
	 * accountContainers; it comes from saved state, the current field or the picker position, and
	 * it is stored only after the rows are built.
	 */
	void selectAccount(int index) {
		if (accountContainers != null && accountContainers.size() > 0) {
			accountSelector.setText(accountContainers.get(index).getSource().getName());

			showInvoices(accountContainers.get(index));
			selectedAccountIndex = index;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the current account so onCreateView can select it again after re-creation.
		outState.putInt("currentAccountIndex", selectedAccountIndex);
		super.onSaveInstanceState(outState);
	}
}
