/*
 * Shows a service status card: it inflates its layout, starts the logo animation and fills the
 * title and error button from a ServiceStatus. A hidden status clears all children, an
 * unsuccessful one shows the error view and broadcasts an analytics event, and any other status
 * shows the loading view. A supplied click listener is wrapped, so a tap on the error button also
 * returns the card to loading.
 */
package it.h3g.areaclienti3.widget.elements.fallback;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.material.MaterialProgressBar;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.widget.R;
import it.h3g.areaclienti3.widget.actions.WidgetUtils;
import it.h3g.areaclienti3.widget.actions.tracking.WidgetAnalytics;
import it.h3g.areaclienti3.widget.model.fallback.ServiceStatus;

import java.util.HashMap;

public class FallbackView extends LinearLayout {

    private View root;
    private LinearLayout errorButton;
    private ImageView logo;
    private MaterialProgressBar progressBar;
    private TextViewCustom title;
    private TextViewCustom errorLabel;
    private OnClickListener clickListener = null;
    private Context context;
    private ServiceStatus model;

    public FallbackView(Context context, ServiceStatus model, OnClickListener clickListener) {
        super(context);
        this.context = context;
        this.model = model;

        // A null listener leaves clickListener null, so the error button gets no listener.
        if (clickListener != null)
            this.clickListener = wrapListener(clickListener);

        setup();
    }

    private void setup() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as the root attaches the inflated layout to this view, so root is this
        // LinearLayout and the lookups below search its children.
        root = inflater.inflate(R.layout.wg_fallback_layout, this);
        title = (TextViewCustom) root.findViewById(R.id.fallbackTitle);
        errorLabel = (TextViewCustom) root.findViewById(R.id.labelError);
        errorButton = (LinearLayout) root.findViewById(R.id.errorButton);
        logo = (ImageView) root.findViewById(R.id.logoTre);
        AnimationDrawable frameAnimation =
                (AnimationDrawable) logo.getBackground();
        logo.post(new AnimationStartRunnable(this, frameAnimation));
        errorButton.setTag(model.getSecondLine());
        errorButton.setOnClickListener(clickListener);
        progressBar = (MaterialProgressBar) root.findViewById(R.id.pBar);
        title.setText(model.getFirstLine());

        // isHidden() is checked before isSuccess(): a hidden status empties the view, and no error
        // event is sent even when it is unsuccessful.
        if (model.isHidden()) {
            removeAllViews();
        } else if (!model.isSuccess()) {
            showError();
            trackError();
        } else {
            showLoading();
        }
    }

    /**
     * The map holds the section plus an error code and description, using fixed fallback strings
     * when there is no error object. It is turned into JSON, encoded with encodeBase64Url,
     * prefixed with COUNTLY_TRACE_KEY= and appended to the countlyEvent URI that is broadcast.
     */
    private void trackError() {
        HashMap<String, String> trace = new HashMap<>();
        trace.put(WidgetAnalytics.SECTION_KEY, model.getStatus());

        if (model.getError() != null) {
            trace.put(WidgetAnalytics.ERROR_CODE_KEY, model.getError().getCode());
            trace.put(WidgetAnalytics.DESCRIPTION_KEY, model.getError().getMessage());
        } else {
            trace.put(WidgetAnalytics.ERROR_CODE_KEY, "FALLBACK_ERROR_CODE");
            trace.put(WidgetAnalytics.DESCRIPTION_KEY, "FALLBACK_ERROR_MESSAGE");
        }

        String traceValue = WidgetUtils.toJsonString(trace);
        traceValue = WidgetUtils.encodeBase64Url(traceValue);
        traceValue = WidgetAnalytics.COUNTLY_TRACE_KEY + "=" + traceValue;
        String uri = "h3g://countlyEvent";
        uri = WidgetAnalytics.appendQueryParam(uri, traceValue);
        WidgetAnalytics.sendUriBroadcast(getContext(), uri);
    }

    private OnClickListener wrapListener(final OnClickListener listener) {
        return new ClickWrapperListener(this, listener);
    }

    /**
     * Package-visible so that ClickWrapperListener can call it after a click; it clears the title
     * icon, hides the error views and shows the progress bar and logo.
     */
    final void showLoading() {
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        errorButton.setVisibility(View.GONE);
        errorLabel.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        logo.setVisibility(View.VISIBLE);
    }

    private void showError() {
        // The error icon goes in the title's right compound-drawable slot; showLoading clears it
        // with zeros.
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mico_error_card, 0);
        errorButton.setVisibility(View.VISIBLE);
        errorLabel.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        logo.setVisibility(View.GONE);
    }

}
