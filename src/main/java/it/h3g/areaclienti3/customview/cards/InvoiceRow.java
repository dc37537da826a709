/*
 * Shows one invoice line from view_invoice_row with its number, title, amount label and amount, a
 * state label with an icon, an optional download icon and up to two action buttons. Setters fill
 * in text and reveal hidden parts as content is given. setState then styles the state icon, the
 * state text color and both buttons, and for state 0 it also shows the row arrow.
 */
package it.h3g.areaclienti3.customview.cards;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.R;

public class InvoiceRow extends RelativeLayout {

    TextView numberView;
    TextView stateView;
    TextView amountView;
    TextView titleView;
    ImageView downloadIcon;
    ImageView stateIcon;
    ImageView arrowIcon;
    Button primaryButton;
    Button secondaryButton;
    View divider;
    LinearLayout stateContainer;
    int state;
    private TextView labelView;


    public InvoiceRow(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.view_invoice_row, this);
        this.numberView = (TextView) findViewById(R.id.invoice_number);
        this.labelView = (TextView) findViewById(R.id.lbl_invoice_amount);
        this.titleView = (TextView) findViewById(R.id.invoice_title);
        this.amountView = (TextView) findViewById(R.id.amount);
        this.stateView = (TextView) findViewById(R.id.invoice_state);
        this.downloadIcon = (ImageView) findViewById(R.id.btn_download_invoice);
        this.stateIcon = (ImageView) findViewById(R.id.invoice_state_icon);
        this.primaryButton = (Button) findViewById(R.id.btn_primary);
        this.secondaryButton = (Button) findViewById(R.id.btn_secondary);
        this.divider = findViewById(R.id.divider);
        this.arrowIcon = (ImageView) findViewById(R.id.row_arrow);
        this.stateContainer = (LinearLayout) findViewById(R.id.invoice_state_container);

    }

    public void setInvoiceNumber(String invoiceNumber) {
        numberView.setText(invoiceNumber);
    }

    public void setTitleBold(String title, boolean bold) {
        // Bold is only ever applied here and never cleared, so a reused row keeps a bold title
        // after a later call with bold false.
        if (bold)
            titleView.setTypeface(null, Typeface.BOLD);
        titleView.setText(title);
    }
    public void setLabelInvoiceAmount(String label) {
        labelView.setText(label);
    }

    public void setAmount(String amount) {
        amountView.setText(amount);
    }

    public void setButtonDownload(OnClickListener action) {
        downloadIcon.setOnClickListener(action);
        downloadIcon.setVisibility(VISIBLE);

    }

    /**
     * A null action still shows the button, and the disabled color is the only visual cue.
     * setState later calls setBackgroundResource on both buttons, which replaces this color, so
     * setState has to run before this method for the disabled look to stay.
     */
    public void setPrimaryAction(String text, OnClickListener action) {
        primaryButton.setText(text);
        primaryButton.setOnClickListener(action);
        primaryButton.setVisibility(VISIBLE);
        if(action==null){
            primaryButton.setBackgroundColor(getResources().getColor(R.color.btn_disabled_bkg));
        }
    }

    /**
     * Works like setPrimaryAction for the second button, including the disabled color for a null
     * action.
     */
    public void setSecondaryAction(String text, OnClickListener action) {
        secondaryButton.setText(text);
        secondaryButton.setOnClickListener(action);
        secondaryButton.setVisibility(VISIBLE);
        if(action==null){
            secondaryButton.setBackgroundColor(getResources().getColor(R.color.btn_disabled_bkg));
        }
    }

    /**
     * Unlike AccountCard.setStateDescription, any string is set here, even null or empty, and the
     * container is always shown.
     */
    public void setStateDescription(String state){
        stateView.setText(state);
        stateContainer.setVisibility(VISIBLE);
    }

    public void setState(int state) {
        this.state = state;
        int backgroundBtn = R.drawable.button_white_bkg;
        // The defaults cover codes outside 0 to 2: dark blue text, the plain warning icon and the
        // white button background. For example, state 1 gives yellow text with the yellow warning
        // icon and state 2 gives green text with the success icon. The arrow is made visible only
        // for state 0 and is never hidden again here.
        int color = getResources().getColor(R.color.blue_dark);
        int drawable = R.drawable.icon_warning;
        switch (state) {
            case 0:
                color = getResources().getColor(R.color.blue_dark);
                arrowIcon.setVisibility(VISIBLE);
                break;
            case 1:
                color = getResources().getColor(R.color.yellow_warning);
                drawable = R.drawable.icon_warning_yellow;
                break;
            case 2:
                color = getResources().getColor(R.color.green);
                drawable = R.drawable.icon_success;
                break;

        }
        stateIcon.setImageResource(drawable);
        primaryButton.setBackgroundResource(backgroundBtn);
        secondaryButton.setBackgroundResource(backgroundBtn);
        stateView.setTextColor(color);

    }

}
