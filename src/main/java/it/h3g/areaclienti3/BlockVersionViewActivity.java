/*
 * Shows a blocking update screen: an HTML text in a web view and a tappable layout, all filled
 * from labels under the "extraThreshold" group. The store URL and service labels are kept in
 * package fields for the click listener built in the constructor. Back closes the screen.
 */
package it.h3g.areaclienti3;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;

public class BlockVersionViewActivity extends BaseActivity
{
    private String updateText;
    private String buttonText;
    private RelativeLayout updateLayout;
    private WebView updateWebView;
    String marketUrl;
    String marketService;
    private View.OnClickListener clickListener;
    
    /**
     * The listener receives this activity, so it can read marketUrl and marketService after
     * onCreate has filled them.
     */
    public BlockVersionViewActivity() {
        this.clickListener = new StoreLinkClickListener(this);
    }
    
    /**
     * Service messages are ignored on this screen.
     */
    @Override
    public void handleMessage(final Message message) {
    }
    
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2130968849);
        // All four texts come from the same label group, so a missing label affects only its own
        // view.
        this.updateText = ServiceOption.translate("updateViewText", "extraThreshold", "label");
        this.buttonText = ServiceOption.translate("updateViewButtonText", "extraThreshold", "label");
        this.marketUrl = ServiceOption.translate("updateViewMarketUrl", "extraThreshold", "label");
        this.marketService = ServiceOption.translate("updateViewMarketService", "extraThreshold", "label");
        this.updateLayout = (RelativeLayout)this.findViewById(2131756207);
        this.updateWebView = (WebView)this.findViewById(2131756206);
        final TextViewCustom textViewCustomBtn = (TextViewCustom)this.findViewById(2131756208);
        // The button text may contain HTML markup, which is rendered as styled text.
        textViewCustomBtn.setText(Html.fromHtml(this.buttonText));
        this.updateLayout.setVisibility(View.VISIBLE);
        Utils.loadHtmlInWebView(this.updateWebView, this.updateText, this, false);
        // The transparent background lets the layout behind show through the HTML text.
        this.updateWebView.setBackgroundColor(Color.TRANSPARENT);
        this.updateLayout.setOnClickListener(this.clickListener);
    }
    
    /**
     * Back just finishes this activity and does nothing else.
     */
    @Override
    public void onBackPressed() {
        this.finish();
    }
}
