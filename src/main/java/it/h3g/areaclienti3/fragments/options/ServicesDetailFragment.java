/*
 * Screen listing the user's premium SMS services as active and inactive rows, with deactivation
 * per row or of all at once. startAction asks for the list and fills the quick-link menu. Every
 * server reply comes back through handlerFragment, which routes it by its action name. A list
 * reply is filtered, stored in services and drawn by buildGraphicLayout. A deactivation reply
 * shows a popup whose button reloads the list. The view fields are set in onCreateView and
 * rootView is cleared in onDestroyView, so the drawing methods rely on the view still existing
 * when a reply arrives.
 */
package it.h3g.areaclienti3.fragments.options;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.BlueButtonCustom;
import it.h3g.areaclienti3.customview.TimestampCustom;
import it.h3g.areaclienti3.customview.banner.BannerSwipe;
import it.h3g.areaclienti3.data.InvoiceInfo;
import it.h3g.areaclienti3.data.InvoiceList;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.material.PullToRefreshScrollView;
import it.h3g.areaclienti3.material.TextViewCustom;
import it.h3g.areaclienti3.material.TitleCustomView;
import it.h3g.areaclienti3.material.library.pulltorefresh.PullMode;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;
import it.h3g.areaclienti3.widget.dashboard.CustomerProfileResponse;
import it.h3g.areaclienti3.widget.dashboard.ServiceLink;
import it.h3g.areaclienti3.widget.dashboard.ServiceOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * fragment used to handle premium services
 */
public class ServicesDetailFragment extends BaseFragment {

    private static final String MODULE = "ServicesDetailFragment";
    /**
     * Package-visible so PullRefreshListener can hide it before a pull refresh.
     */
    BannerSwipe banner;
    private View rootView;
    private BlueButtonCustom mobilePayButton;

    private TitleCustomView servicesTitle;

    private LinearLayout servicesContainer;
    /**
     * Both flags are recomputed on every buildGraphicLayout run. hasActiveServices also decides
     * whether noActiveLabel shows after a failed single deactivation.
     */
    protected boolean hasActiveServices = false;
    protected boolean hasInactiveServices = false;
    /**
     * Set when the service being deactivated has a pending state, so the result message differs.
     * Reset at the start of each single deactivation request.
     */
    protected boolean pendingDeactivation = false; //This member is used to handle the deactivation dialog

    /**
     * Taken from the activity in onCreateView and used by createServiceRow for every row.
     */
    protected LayoutInflater inflater;

    protected LinearLayout sectionHeader;
    protected LinearLayout activeServicesLayout;
    protected TextViewCustom activeLabel;
    protected LinearLayout inactiveContainer;
    protected LinearLayout inactiveServicesLayout;
    protected TextViewCustom noActiveLabel;
    protected TextViewCustom footerLabel;



    /**
     * Filtered list from the last successful list reply; buildGraphicLayout iterates it, so it
     * must be set before that call.
     */
    protected ArrayList<InvoiceInfo> services;
    /**
     * Rebuilt by buildGraphicLayout with exactly the services shown as active.
     */
    protected InvoiceList activeServices;

    /**
     * Passed only with the list request that shows a dialog; cancelling that dialog stops the
     * request and closes the screen.
     */
    public DialogInterface.OnCancelListener cancelListener = new SmsPremiumCancelListener(this);

    @Override
    public int getSectionId() {
        return 30;
    }

    @Override
    public int getNameMenuResId() {
        return 2131231659;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void startAction() {

        // populateTopMenu reads the current widget layout at once, so it does not wait for this
        // request's reply.
        requestServices(true);

        populateTopMenu();
    }

    @Override
    public void handlerFragment(Bundle payload) {

        // Replies are routed by their action string. The banner is asked for only after a list
        // reply, so any reload, such as a pull refresh or a retry, also reloads the banner.
        if (payload.getString("action").equals("deactiveSmsPremiumAction")) {
            onDeactivateResult(payload);

        } else if (payload.getString("action").equals("deactiveAllSmsPremiumAction")) {
            onDeactivateAllResult(payload);

        } else if (payload.getString("action").equals("smsPremiumAction")) {
            onSmsPremiumResult(payload);
            getBannerPiccolo(getSectionId());
        } else if (payload.getString("action").equals("callBannerPiccoloAction")){
            onBannerPiccoloResults(payload, getView(), getSectionId());
        } else{
            Utils.logInfo(MODULE, "The action finished is not konwn");
        }
    }

    @Override
    public void onPause() {
        endRefresh();
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(2130968799, container, false);
        Utils.logInfo(MODULE, "Services Details start!");
        banner = (BannerSwipe) rootView.findViewById(R.id.banner_view);
        mTimeStamp = (TimestampCustom) rootView.findViewById(R.id.aggiornamento_stamp);
        // mTimeStamp and timeStampPullToRefresh are inherited fields. Only a pull from the start
        // edge triggers PullRefreshListener.
        timeStampPullToRefresh = (PullToRefreshScrollView) rootView.findViewById(R.id.timestamp_pull_to_refresh);
        timeStampPullToRefresh.setMode(PullMode.PULL_FROM_START);
        timeStampPullToRefresh.setOnRefreshListener(new PullRefreshListener(this));


        TextViewCustom headerSubheaderLabel = (TextViewCustom) rootView.findViewById(R.id.header_subheader_label);
        sectionHeader = (LinearLayout) rootView.findViewById(R.id.section_header);
        activeServicesLayout = (LinearLayout) rootView.findViewById(R.id.active_services_list_layout);
        activeLabel = (TextViewCustom) rootView.findViewById(R.id.active_label);
        noActiveLabel = (TextViewCustom) rootView.findViewById(R.id.no_active);
        footerLabel = (TextViewCustom) rootView.findViewById(R.id.service_footer_label);
        mobilePayButton = (BlueButtonCustom) rootView.findViewById(R.id.pay_mobile_button);
        mobilePayButton.setOnClickListener(new PayButtonListener(this));
        // The deactivate-all button gets its listener here but stays hidden until
        // buildGraphicLayout finds an active service.
        rootView.findViewById(R.id.btnDeactivate).setOnClickListener(new DeactivateAllClickListener(this, false));

        inactiveContainer = (LinearLayout) rootView.findViewById(R.id.inactive_services);
        inactiveServicesLayout = (LinearLayout) rootView.findViewById(R.id.inactive_services_list_layout);
        // The explicit this is needed because the parameter has the same name. The field keeps the
        // activity's inflater for createServiceRow after this method returns.
        this.inflater = (LayoutInflater) ServicesDetailFragment.this.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        servicesTitle = (TitleCustomView) rootView.findViewById(R.id.servizi_more_title);
        servicesContainer = (LinearLayout) rootView.findViewById(R.id.servizi_more_container);
        // The quick-link section starts hidden; populateTopMenu shows it only when the profile has
        // subscription links.
        servicesTitle.setVisibility(View.GONE);
        servicesContainer.setVisibility(View.GONE);

        return rootView;
    }

    /**
     * request to the server list of services
     */
    protected void requestServices(boolean withDialog) {

        Bundle parameters = new Bundle();
        String numero = myPreferences.getMsisdn();
        parameters.putString("msisdn", numero);
        Utils.logInfo(MODULE, "Start services action");

        // withDialog chooses between a request with a progress dialog that cancelListener can
        // cancel and a silent one, which a pull refresh uses.
        if (withDialog) {
            mService.startAction("smsPremiumAction", parameters, true, cancelListener);
        } else {
            mService.startAction("smsPremiumAction", parameters);
        }
    }

    /**
     * create the graphic layout
     */
    private void buildGraphicLayout() {
        Utils.logInfo(MODULE, "create Graphic Layout");
        // Flags, rows and activeServices are reset first because this runs on every list reply.
        // Without removeAllViews, rows from earlier replies would pile up.
        hasActiveServices = false;
        hasInactiveServices = false;

        activeLabel.setVisibility(View.GONE);
        rootView.findViewById(R.id.btnDeactivate).setVisibility(View.GONE);
        noActiveLabel.setVisibility(View.GONE);
        inactiveContainer.setVisibility(View.GONE);
        footerLabel.setVisibility(View.GONE);

        activeServicesLayout.removeAllViews();
        inactiveServicesLayout.removeAllViews();
        activeServices = new InvoiceList();

        for (InvoiceInfo info : services) {
            // A non-null sent flag decides the section; only when it is null does the paid state
            // decide. Example: sent false with paid true goes to inactive, while sent null with
            // paid true goes to active.
            if (info.getSent() != null) {
                if (info.getSent()) {
                    activeServicesLayout.addView(createServiceRow(info, true));
                    hasActiveServices = true;
                    activeServices.add(info);

                } else {
                    inactiveServicesLayout.addView(createServiceRow(info, false));
                    hasInactiveServices = true;
                }
            } else{
                if(info.isPaid()){
                    activeServicesLayout.addView(createServiceRow(info, true));
                    hasActiveServices = true;
                    activeServices.add(info);

                }else{
                    inactiveServicesLayout.addView(createServiceRow(info, false));
                    hasInactiveServices = true;
                }
            }

        }

        // The footer is shown in both branches, so it also appears for an empty list. The
        // deactivate-all button shows only when a row is active.
        if (!hasActiveServices) {
            noActiveLabel.setVisibility(View.VISIBLE);
            activeLabel.setVisibility(View.GONE);
            footerLabel.setVisibility(View.VISIBLE);


        } else {
            noActiveLabel.setVisibility(View.GONE);
            activeLabel.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.btnDeactivate).setVisibility(View.VISIBLE);
            footerLabel.setVisibility(View.VISIBLE);

        }

        // The inactive section appears only when an inactive row was added; the empty label keeps
        // the same state chosen above.
        if (hasInactiveServices) {
            if (!hasActiveServices) {
                noActiveLabel.setVisibility(View.VISIBLE);
            }else{
                noActiveLabel.setVisibility(View.GONE);
            }

            inactiveContainer.setVisibility(View.VISIBLE);
            footerLabel.setVisibility(View.VISIBLE);
        }

    }


    /**
     * @return a layout for service with or without deactivate button
     */
    private LinearLayout createServiceRow(InvoiceInfo info, boolean isActive) {

        LinearLayout newServiceRow = (LinearLayout) inflater.inflate(2130968798, null, false);

        TextViewCustom mServiceName = (TextViewCustom) newServiceRow.findViewById(R.id.name);
        ButtonCustom deactivateButton = (ButtonCustom) newServiceRow.findViewById(R.id.deactivate_button);

        String servName = info.getInvoiceNumber();
        // The row's name is the invoice number field run through translate. When the lookup gives
        // null or an empty string, the raw value is used instead.
        String trascodifica = ServiceOption.translate(servName, "service_in_Subscription", "transcodifica");
        if (trascodifica == null || trascodifica.equals("")) {
            trascodifica = servName;
        }

        // A label without spaces cannot wrap at a word break, so it is held to one line with an
        // ending ellipsis. Names with spaces may wrap.
        if (!trascodifica.contains(" ")) {
            mServiceName.setEllipsize(TextUtils.TruncateAt.END);
            mServiceName.setMaxLines(1);

        }
        mServiceName.setText(trascodifica);

        // Only active rows get a visible deactivate button, bound to this row's service; inactive
        // rows keep the layout's default.
        if (isActive) {
            deactivateButton.setVisibility(View.VISIBLE);
            deactivateButton.setOnClickListener(new DeactivateClickListener(this, info));
        }

        return newServiceRow;
    }

    /**
     * request the server to deactivate a particular service by id
     */
    void deactivateService(InvoiceInfo info) {

        // Any non-null sent value, true or false, sets this flag. onDeactivateResult uses it to
        // pick the success text.
        pendingDeactivation = info.getSent() != null;

        Bundle parameters = new Bundle();
        String numero = myPreferences.getMsisdn();
        parameters.putString("msisdn", numero);
        parameters.putString("deactive", "true");
        parameters.putString("servizioName", info.getInvoiceNumber());
        // The count is turned into text by concatenation and sent as the id; the invoice number,
        // which also labels the row, is sent as the name.
        parameters.putString("servizioID", "" + info.getCount());
        Utils.logInfo(MODULE, "Start deactive sms premium action");
        // The reply returns to handlerFragment under deactiveSmsPremiumAction.
        mService.startAction("deactiveSmsPremiumAction", parameters, true);
    }


    /**
     * handle the response from server when is release a deactivate request.
     */
    private void onDeactivateResult(Bundle payload) {

        Utils.logInfo(MODULE, "onDeactiveSmsPremiumResult");
        // A reply fails when it has an error key or lacks a result. A missing remote error text or
        // code falls back to a generic string.
        if (payload == null || payload.containsKey("error") || !payload.containsKey("result")) {
            String error = payload.containsKey("remoteError") ? payload.getString("remoteError") : getString(2131231260);
            String errorCode = payload.containsKey("errorCode") ? payload.getString("errorCode") : getString(2131231261);
            mDialog.showTextMessage("Opzioni e Servizi", errorCode, error);
            // The list was not reloaded, so the empty label is set again from the last layout
            // flags.
            noActiveLabel.setVisibility(hasActiveServices ? View.GONE : View.VISIBLE);
            endRefresh();
        } else {
            if (payload.containsKey("result")) {

                noActiveLabel.setVisibility(View.GONE);

                String errorHandled;

                // Each of the two texts is translated with the error_SmsPremium keys before it is
                // shown.
                if(pendingDeactivation){
                    errorHandled = getString(2131231208);
                }else{
                    errorHandled = getString(2131231209);
                }

                String msg = ServiceOption.translate(errorHandled, "error_SmsPremium", "transcodifica");

                // Cleared once used. The popup's RetryListener reloads the list, so the change
                // shows.
                pendingDeactivation = false;
                mDialog.showPopupDialog(msg, 2, new RetryListener(this));
            }
        }

    }

    /**
     * handle the response from server when is release a deactivate all request.
     */
    private void onDeactivateAllResult(Bundle payload) {

        Utils.logInfo(MODULE, "onDeactiveAllSmsPremiumResult");
        // Same failure test as for a single deactivation, but the empty label is left as it is.
        if (payload == null || payload.containsKey("error") || !payload.containsKey("result")) {
            String error = payload.containsKey("remoteError") ? payload.getString("remoteError") : getString(2131231260);
            String errorCode = payload.containsKey("errorCode") ? payload.getString("errorCode") : getString(2131231261);
            mDialog.showTextMessage("Opzioni e Servizi", errorCode, error);
            endRefresh();
        } else {
            if (payload.containsKey("result")) {

                // Every successful deactivate-all reply shows one fixed message; RetryAllListener
                // reloads the list afterwards.
                String errorHandled = getString(2131231206);
                String msg = ServiceOption.translate(errorHandled, "error_SmsPremium", "transcodifica");
                mDialog.showPopupDialog(msg, 2, new RetryAllListener(this));
            }
        }

    }

    /**
     * handle the response from server when is release a services request.
     */
    private void onSmsPremiumResult(Bundle payload) {

        // Both calls run before the payload check, so a failed reply also ends the refresh state
        // and updates the timestamp.
        endRefresh();
        showLastTimestamp(payload);
        Utils.logInfo(MODULE, "onSmsPremiumResult");
        if (payload == null || payload.containsKey("error") || !payload.containsKey("result")) {
            String error = payload.containsKey("remoteError") ? payload.getString("remoteError") : getString(2131231260);
            String errorCode = payload.containsKey("errorCode") ? payload.getString("errorCode") : getString(2131231261);
            mDialog.showTextMessage("Opzioni e Servizi", errorCode, error);
            endRefresh();
        } else {
            if (payload.containsKey("result")) {

                Bundle result = payload.getBundle("result");
                // The cast is unchecked: the result bundle must hold an ArrayList of InvoiceInfo
                // under smsPremium.
                ArrayList<InvoiceInfo> retrievedServices = (ArrayList<InvoiceInfo>) result.get("smsPremium");
                services = filterServices(retrievedServices);
                buildGraphicLayout();
            }
        }
    }

    /**
     * filter active services
     */
    private ArrayList<InvoiceInfo> filterServices(ArrayList<InvoiceInfo> retrievedServices) {

        ArrayList<InvoiceInfo> filtered = new ArrayList<>();
        String pdfdate = myPreferences.getPdfDate();

        Date date = null;
        try {
            // The stored date is read as day/month/year. If parsing fails, the error is only
            // printed and date stays null.
            date = new SimpleDateFormat("dd/MM/yyyy").parse(pdfdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for (InvoiceInfo voice : retrievedServices) {
            // Services that are sent or paid are always kept. Others are dropped when outside the
            // last day or due before the stored date, and kept otherwise. Example: sent null, not
            // paid, not outside the last day and not due before the date is kept, and it later
            // shows as inactive.
            if (((voice.getSent() != null) && voice.getSent()) || voice.isPaid() ) {
                filtered.add(voice);
            } else if (voice.isOutsideLastDay() || voice.isDueBefore(date)) {
                // skipped
            } else {
                filtered.add(voice);
            }
        }

        return filtered;
    }

    private void populateTopMenu() {

        // Old rows are cleared first so that repeated startAction calls do not duplicate links.
        servicesContainer.removeAllViews();

        CustomerProfileResponse cpr = mWidgetManager.getCurrentLayout();
        // Rows are added only for a successful current layout with a non-empty subscription link
        // list. Otherwise the section's visibility is left unchanged.
        if (cpr != null && cpr.isSuccess()) {

            ServiceOptions so = cpr.getResponse().getQuickLink();
            if (so != null) {

                if (so.getServiziAbbonamento() != null && !so.getServiziAbbonamento().isEmpty()) {

                    List<ServiceLink> serviceLinks = so.getServiziAbbonamento();
                    for (int i=0; i < serviceLinks.size(); i++) {
                            // Each link gets its own row. The image carries the link as its tag
                            // for ServiceTagClickListener, and the label shows the link's text.
                            LinearLayout ll = (LinearLayout) LayoutInflater.from(mContext).inflate(2130968767, null);
                            View tag = ll.findViewById(R.id.row_generic_option_image);
                            tag.setTag(serviceLinks.get(i).getLink());
                            tag.setOnClickListener(tagClickListener);

                            TextViewCustom label = (TextViewCustom) ll.findViewById(R.id.row_generic_option_label);
                            label.setText(serviceLinks.get(i).getLabel());

                        // The divider is hidden on the last row only: with three links, rows 0 and
                        // 1 keep it and row 2 loses it.
                        if(i == serviceLinks.size() - 1) {
                            ll.findViewById(R.id.row_generic_option_line).setVisibility(View.GONE);
                        }

                        servicesContainer.addView(ll);
                    }

                    servicesTitle.setVisibility(View.VISIBLE);
                    servicesContainer.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    /**
     * Field initialisers run when the object is built, before any method, so populateTopMenu
     * shares this one instance across all rows.
     */
    private View.OnClickListener tagClickListener = new ServiceTagClickListener(this);
}
