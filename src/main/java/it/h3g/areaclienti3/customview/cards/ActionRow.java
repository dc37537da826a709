/*
 * Lays out one action entry from view_action_row: an HTML-formatted title with a leading icon, a
 * message, an optional link and an optional primary button. The link and the button keep the
 * layout's default visibility until setLinkAction or setPrimaryAction supplies text and a click
 * listener. setState and the showIcon methods swap the drawable drawn at the start of the title
 * text.
 */
package it.h3g.areaclienti3.customview.cards;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.R;

public class ActionRow extends RelativeLayout {

    Context context;
    TextView titleView;
    TextView messageView;
    TextView linkText;
    TextView iconView;
    Button primaryButton;
    Button secondaryButton;
    View divider;
    LinearLayout linkContainer;
    LinearLayout actionContainer;
    private int state;

    public ActionRow(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        this.context = context;
        inflate(context, R.layout.view_action_row, this);
        this.titleView = (TextView) findViewById(R.id.lbl_title);
        this.messageView = (TextView) findViewById(R.id.lbl_message);
        this.linkText = (TextView) findViewById(R.id.lbl_link_action);
        this.linkContainer = (LinearLayout) findViewById(R.id.container_link);
        this.primaryButton = (Button) findViewById(R.id.btn_primary_action);
        this.secondaryButton = (Button) findViewById(R.id.btn_secondary_action);
        this.actionContainer = (LinearLayout) findViewById(R.id.layout_action);
        this.iconView = (TextView) findViewById(R.id.lbl_title);
        this.divider = findViewById(R.id.divider_link);
    }

    public void setLabel(String label) {
        // Html.fromHtml turns tags in label into styled text, so markup such as bold appears
        // formatted rather than as raw tags.
        titleView.setText(Html.fromHtml(label));
    }
    public void setLabelBox(String label) {
        messageView.setText(label);
    }


    /**
     * The listener goes on the whole link container rather than only the text, so a tap anywhere
     * in it triggers the action.
     */
    public void setLinkAction(String text, OnClickListener action) {
        linkText.setText(text);
        linkContainer.setOnClickListener(action);
        linkContainer.setVisibility(VISIBLE);

    }

    public void showDivider() {
        divider.setVisibility(VISIBLE);
    }

    /**
     * The action container is shown along with the button, so the button appears even if its
     * container starts hidden.
     */
    public void setPrimaryAction(String text, OnClickListener action) {
        actionContainer.setVisibility(VISIBLE);
        primaryButton.setText(text);
        primaryButton.setOnClickListener(action);
        primaryButton.setVisibility(VISIBLE);
    }
    public void showIconAlert(){
        // Puts the yellow warning drawable at the start of the title at its intrinsic size,
        // replacing any icon set earlier.
        iconView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_warning_yellow, 0, 0, 0);
    }

    public void showIconInfo(){
        iconView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_info, 0, 0, 0);
    }

    public void setState(int state) {
        this.state = state;
        int color;
        int drawable = R.drawable.icon_warning;
        // State 0 and any unlisted code keep the plain warning icon; 1 picks the info icon and 2
        // the success icon. Both buttons get the white background whatever the state.
        switch (state) {
            case 0:
                color = getResources().getColor(R.color.blue_dark);
                break;
            case 1:
                color = getResources().getColor(R.color.yellow_warning);
                drawable = R.drawable.icon_info;
                break;
            case 2:
                color = getResources().getColor(R.color.green);
                drawable = R.drawable.icon_success;
                break;

        }
        iconView.setCompoundDrawablesWithIntrinsicBounds(drawable, 0, 0, 0);

        primaryButton.setBackgroundResource(R.drawable.button_white_bkg);
        secondaryButton.setBackgroundResource(R.drawable.button_white_bkg);

    }

}
