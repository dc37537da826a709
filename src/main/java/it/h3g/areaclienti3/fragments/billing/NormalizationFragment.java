/*
 * Screen for accounts that need normalization: one card per highlighted account, each listing its
 * enabled invoices with their actions. The title shows whether any account is at level 2. Data
 * comes from restored state or a fresh load, and both paths run updateTitle and then
 * rebuildAccountList. Row buttons lead to AlreadyPaidFragment, invoice details and the download
 * handler, and the link at the top opens an info web page.
 */
package it.h3g.areaclienti3.fragments.billing;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.cards.AccountCard;
import it.h3g.areaclienti3.customview.cards.InvoiceRow;
import it.h3g.areaclienti3.data.ServiceBase;
import it.h3g.areaclienti3.data.ServiceSection;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.Utils;

public class NormalizationFragment extends BillingFragment
{
    View rootView;
    LinearLayout invoiceContainer;
    TextView titleView;
    private TextView linkView;
    Bundle savedState;

    public NormalizationFragment()
    {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Utils.logVerbose("PpNormalizationFragment", "onCreateView");

        rootView = inflater.inflate(R.layout.pp_normalization_fragment, container, false);
        invoiceContainer = (LinearLayout) rootView.findViewById(R.id.invoices_container);
        titleView = (TextView) rootView.findViewById(R.id.pp_home_state_label);
        linkView = (TextViewCustom) rootView.findViewById(R.id.normalization_open_link);

        // The link is drawn as blue, underlined HTML text; clicks go to NormalizationLinkListener.
        String myLink = "<u><font color=\"blue\">" + getString(R.string.PB_uploadDocs) + "</font></u>";
        linkView.setText(Html.fromHtml(myLink));
        linkView.setOnClickListener(new NormalizationLinkListener(this));

        if (restoreAccountContainers(savedInstanceState))
        {
            updateTitle();
            rebuildAccountList();
            savedState = null;
        } else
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

        // Only non-empty data without a discount redraws the title and the cards.
        if (accountContainers != null && accountContainers.size() > 0 && !accountContainers.hasDiscount())
        {
            updateTitle();
            rebuildAccountList();
        }
    }

    /**
     * Level 2 on any account selects the first title. Otherwise the second title is used, and only
     * in that case is the typeface set to bold.
     */
    private void updateTitle()
    {
        String title;
        //set title
        if (accountContainers != null && accountContainers.hasLevel(2))
        {
            title = getString(R.string.pp_mdp_disable_status_title1);
        } else
        {
            titleView.setTypeface(null, Typeface.BOLD);
            title = getString(R.string.pp_mdp_disable_status_title2);
        }
        titleView.setText(title);

    }

    /**
     * Old cards are cleared first so a reload does not duplicate them. Only highlighted accounts
     * get a card, but each card keeps its index in the full list, so if the first account is
     * skipped the third still passes index 2 to its row handlers.
     */
    private void rebuildAccountList()
    {
        //empty list
        invoiceContainer.removeAllViews();
        for (int i = 0; i < accountContainers.size(); i++)
        {
            ServiceSection c = accountContainers.get(i);
            if (c.isHighlighted())
            {
                AccountCard p = buildAccountBox(c, i);
                invoiceContainer.addView(p);
            }
        }
    }

    /**
     * The account name is shown as a card title only when more than one account is highlighted.
     * Accounts without options show the no-pending text; otherwise only enabled invoices become
     * rows, while j counts every option, so the invoice index matches the position in getOptions.
     */
    private AccountCard buildAccountBox(ServiceSection accountContainer, int accountIndex)
    {
        AccountCard p = new AccountCard(mContext);
        p.setState(accountContainer.getLevel());
        if (accountContainers.countHighlighted() > 1)
        {
            p.setAccountTitle(accountContainer.getSource().getName());
        }
        if (accountContainer.getOptions() == null || accountContainer.getOptions().size() == 0)
        {
            p.setNoInvoicesMsg(getString(R.string.no_pending_payments_master));
        }
        else
        {
            for (int j = 0; j < accountContainer.getOptions().size(); j++)
            {
                ServiceBase invoice = accountContainer.getOptions().get(j);
                if (invoice.isEnabled())
                {
                    InvoiceRow c = buildInvoiceRow(invoice, accountIndex, j);
                    p.addInvoiceRow(c);
                }
            }
        }
        return p;
    }

    /**
     * Non-dirty invoices get the consent hint, and dirty ones get a secondary action that opens
     * AlreadyPaidFragment for the account. Visible invoices get a primary action carrying the
     * account and invoice indexes. Others get the same button text with no listener, plus the
     * invoice-state hint.
     */
    private InvoiceRow buildInvoiceRow(ServiceBase invoice, int accountIndex, int invoiceIndex)
    {
        InvoiceRow c = new InvoiceRow(mContext);
        c.setInvoiceNumber(invoice.getNumber().toString());
        c.setTitleBold(Utils.formatDate(invoice.getEndDate(), "dd/MM/yyyy"), invoice.isActive());
        c.setState(invoice.getLevel());

        if (!invoice.isDirty())
        {
            c.setStateDescription(getString(R.string.pp_hint_default_consent));
        } else
        {
            c.setSecondaryAction(getString(2131232002), new AccountDetailsClickListener(this, accountIndex));
        }

        if (invoice.isVisible())
        {
            if (invoice.isDirty())
            {
                c.setStateDescription(getString(R.string.pp_hint_default_consent_late));
            }
            c.setPrimaryAction(getString(2131232007), new InvoiceDetailClickListener(this, accountIndex, invoiceIndex));
        } else
        {
            c.setStateDescription(getString(R.string.pp_hint_default_invoice_state1));
            c.setPrimaryAction(getString(2131232007), null);
        }
        // This screen shows getRate as the amount, while the invoice list screen shows getAmount.
        c.setAmount(mUtils.formatEuro(invoice.getRate()));
        // The download button is added only when the cutoff is set and is not -2.
        if (invoice.getCutoff() != null && invoice.getCutoff() != -2)
        {
            c.setButtonDownload(new PpNormalizationClickListener(this, invoice));
        }
        return c;
    }
}
