/*
 * Builds a card for one customer account from the view_account_card layout, with an optional title
 * bar, state message, no-invoices message and a list of InvoiceRow children. The optional parts
 * keep the layout's default visibility until a setter gives them non-empty content, which makes
 * them visible. setState picks the state icon and a matching action button background.
 */
package it.h3g.areaclienti3.customview.cards;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.R;

public class AccountCard extends RelativeLayout {
    int state;
    private LinearLayout invoiceContainer;
    private LinearLayout accountContainer;
    private LinearLayout titleContainer;
    private ImageView iconView;
    private TextView accountTitle;
    private TextView stateDescription;
    private TextView noInvoicesView;
    private LinearLayout stateContainer;
    private Button actionButton;


    public AccountCard(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_account_card, this);
        this.actionButton = (Button) findViewById(R.id.btn_action);
        this.invoiceContainer = (LinearLayout) findViewById(R.id.invoices_row_container);
        this.iconView = (ImageView) findViewById(R.id.account_icon);
        this.accountTitle = (TextView) findViewById(R.id.account_title);
        this.titleContainer = (LinearLayout) findViewById(R.id.title_container);
        this.accountContainer = (LinearLayout) findViewById(R.id.layout_account);
        this.stateContainer = (LinearLayout) findViewById(R.id.state_container);
        this.stateDescription = (TextView) findViewById(R.id.account_state);
        this.noInvoicesView = (TextView) findViewById(R.id.lbl_no_invoices);
    }

    /**
     * Each call appends one more row and shows the container, so rows appear in call order;
     * nothing here removes earlier rows.
     */
    public void addInvoiceRow(InvoiceRow invoice) {
        invoiceContainer.setVisibility(VISIBLE);
        invoiceContainer.addView(invoice);
        invoiceContainer.invalidate();
    }


    /**
     * Null or empty text leaves the state container untouched, so a description set earlier stays
     * on screen.
     */
    public void setStateDescription(String state) {
        if (state != null && !state.equals("")) {
            stateDescription.setText(state);
            stateContainer.setVisibility(VISIBLE);
        }
    }

    public void setNoInvoicesMsg(String msg) {
        if (msg != null && !msg.equals("")) {
            noInvoicesView.setText(msg);
            noInvoicesView.setVisibility(VISIBLE);
        }
    }

    public void setState(int state) {
        this.state = state;
        int backgroundBtn = R.drawable.button_white_bkg;
        int color;
        int drawable = R.drawable.icon_warning;
        // Case 0 and any code other than 1 or 2 keep the defaults, the plain warning icon and the
        // white button background; 1 gives the yellow warning icon with the negative background, 2
        // the success icon with the positive background.
        switch (state) {
            case 0:
                color = getResources().getColor(R.color.blue_dark);
                break;
            case 1:
                color = getResources().getColor(R.color.yellow_warning);
                drawable = R.drawable.icon_warning_yellow;
                backgroundBtn = R.drawable.button_negative_bkg;
                break;
            case 2:
                color = getResources().getColor(R.color.green);
                drawable = R.drawable.icon_success;
                backgroundBtn = R.drawable.button_positive_bkg;
                break;

        }
        iconView.setImageResource(drawable);
        actionButton.setBackgroundResource(backgroundBtn);

    }

    public void setAccountTitle(String title) {
        // A non-empty title turns the account area into a dark blue bar with 15 dp padding on
        // every side and shows the title row.
        if (title != null && !title.equals("")) {
            int pad = (int) dpToPx(15);
            accountContainer.setPadding(pad, pad, pad, pad);
            int color = getResources().getColor(R.color.blue_dark);
            accountContainer.setBackgroundColor(color);
            accountTitle.setText(title);
            titleContainer.setVisibility(VISIBLE);
        }
    }

    /**
     * Converts density-independent pixels to pixels with 160 dpi as the baseline: on a 480 dpi
     * screen, 15 dp gives 15 * 3 = 45 px, which setAccountTitle then truncates to an int.
     */
    private float dpToPx(float dp) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }
}
