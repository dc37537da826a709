/*
 * Drives the network monitoring settings screen. init looks up the views under a root view, and
 * setupListeners then attaches this package's listener classes and computes the first state.
 * updateVisibility turns a permission flag and a consent flag into which of the status text,
 * consent switch, permission row and warning layout are shown. The listener and callback classes
 * call it again after each tap or permission result, reading this object's package-private fields.
 * showInfoDialog builds the consent popup, guarded by the static BaseActivity.popupOpen flag;
 * release drops some view references when the screen goes away.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.CustomSwitch;
import it.h3g.areaclienti3.fragments.BaseFragment;

import java.util.regex.Pattern;

public class NetworkMonitoringSettings {

    CustomSwitch consentSwitch;
    RelativeLayout consentRow;
    RelativeLayout permissionRow;
    TextView statusText;
    RelativeLayout warningLayout;

    Context context;
    BaseFragment fragment;
    private View rootView;

    // Listener riutilizzabili — creati una volta sola in setupListeners()
    View.OnClickListener rowClickListener;
    /**
     * Passed along by every setCheckedWithoutListener call, both in this class and in the listener
     * classes.
     */
    CompoundButton.OnCheckedChangeListener switchListener;

    /**
     * Inizializza le variabili e cerca le view nel layout.
     */
    public void init(Context context, BaseFragment fragment, View rootView) {
        // Each view is looked up under rootView. An id missing from the layout leaves its field
        // null, and later calls on that field throw.
        this.context = context;
        this.fragment = fragment;
        this.rootView = rootView;
        warningLayout = this.rootView.findViewById(R.id.warning_layout);
        consentSwitch = this.rootView.findViewById(R.id.monitoring_consent_switch);
        consentRow = this.rootView.findViewById(R.id.monitoring_consent_container);
        permissionRow = this.rootView.findViewById(R.id.permission_row_include);
        statusText = this.rootView.findViewById(R.id.permission_text_id);
    }

    /**
     * Crea i listener e imposta lo stato.
     * Da chiamare DOPO init().
     */
    public void setupListeners() {
        // Both listeners are created before updateVisibility below, which passes switchListener
        // along. In the reverse order it would receive null.
        rowClickListener = createPermissionClickListener();
        switchListener = createSwitchListener();

        boolean consentUtente = ConsentPrefs.getConsent(context) == 1;
        NetworkMonitoringUtils.log("MonitoringSettingsInterface", "Sto inizializzando lo stato");

        // Taps on the consent row open NwMonitoringFragment, the permission row requests
        // permissions, and the warning layout goes through ConsentRowClickListener.
        consentRow.setOnClickListener(createFragmentClickListener());
        updateVisibility(NetworkMonitoringUtils.hasPhoneAndLocationPermissions(context), consentUtente);
        permissionRow.setOnClickListener(createPermissionClickListener());
        warningLayout.setOnClickListener(createRowClickListener());

        // Warning visibility follows only whether the stored value is 1, whatever the permission
        // state. Each updateVisibility branch already leaves it that way.
        if (ConsentPrefs.getConsent(context) == 1) {
            warningLayout.setVisibility(View.VISIBLE);
        } else {
            warningLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The four branches cover every pair of flags. With consent and permission, the switch is
     * shown checked and the permission row hidden. With consent only, the switch is hidden and the
     * permission row shown. Without consent, the switch is shown unchecked and both the permission
     * row and warning are hidden, whatever the permission. The warning layout is therefore visible
     * exactly when consent is true.
     */
    void updateVisibility(boolean permessoTrovato, boolean consensoConfermato) {

        NetworkMonitoringUtils.log("MonitoringSettingsInterface", "Consent: " + consensoConfermato + " Permission: " + permessoTrovato);
        // Called on every refresh, before any branch is chosen.
        ImsiConsentStore.setImsiConsent(context);
        if (consensoConfermato && permessoTrovato) {
            statusText.setVisibility(View.VISIBLE);
            consentSwitch.setVisibility(View.VISIBLE);
            consentSwitch.setCheckedWithoutListener(true, switchListener);
            permissionRow.setVisibility(View.GONE);
            warningLayout.setVisibility(View.VISIBLE);
        } else if (consensoConfermato && !permessoTrovato) {
            statusText.setVisibility(View.GONE);
            permissionRow.setVisibility(View.VISIBLE);
            consentSwitch.setVisibility(View.GONE);
            warningLayout.setVisibility(View.VISIBLE);
        } else if (!consensoConfermato && !permessoTrovato) {
            // Both IMSI branches produce the same visibility and differ only in the log line.
            if (ImsiConsentStore.isImsiConsentValid(context)) {
                NetworkMonitoringUtils.log("MonitoringSettingsInterface", "Imsi is valid");
                statusText.setVisibility(View.VISIBLE);
                consentSwitch.setVisibility(View.VISIBLE);
                warningLayout.setVisibility(View.GONE);
                permissionRow.setVisibility(View.GONE);
                consentSwitch.setCheckedWithoutListener(false, switchListener);
            } else {
                NetworkMonitoringUtils.log("MonitoringSettingsInterface", "Imsi is not valid");
                consentSwitch.setCheckedWithoutListener(false, switchListener);
                permissionRow.setVisibility(View.GONE);
                statusText.setVisibility(View.VISIBLE);
                consentSwitch.setVisibility(View.VISIBLE);
                warningLayout.setVisibility(View.GONE);
            }


        } else if (!consensoConfermato && permessoTrovato) {
            statusText.setVisibility(View.VISIBLE);
            consentSwitch.setVisibility(View.VISIBLE);
            warningLayout.setVisibility(View.GONE);
            consentSwitch.setCheckedWithoutListener(false, switchListener);
            permissionRow.setVisibility(View.GONE);
        }
    }

    /**
     * If popupOpen is already true, nothing is built and the flag is only cleared. The first call
     * made while a popup is open is therefore swallowed, and the next one shows a dialog.
     */
    void showInfoDialog(String messaggioInformativo, final boolean isEnabling) {
        if (BaseActivity.popupOpen) {
            BaseActivity.popupOpen = false;
        } else {
            // context must be an Activity, since it is cast below for the layout inflater and for
            // isFinishing.
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // Not cancelable, so the popup closes only through its buttons, and their listeners
            // clear popupOpen.
            builder.setCancelable(false);

            final AlertDialog dialog = builder.create();
            final String stringaEffettiva;

            // The marker is compared after trimming and ignoring case, so " my_usim_api_error " is
            // also replaced by msg_sim_permission_error.
            if (messaggioInformativo.trim().equalsIgnoreCase("MY_USIM_API_ERROR")) {
                stringaEffettiva = context.getString(R.string.msg_sim_permission_error);
            } else {
                stringaEffettiva = messaggioInformativo;
            }

            // cast a Activity per LayoutInflater
            View showphonescreencasttotv = ((Activity) context).getLayoutInflater().inflate(R.layout.show_popup, null);

            final TextView popupText = showphonescreencasttotv.findViewById(R.id.txtpopup);
            final TextView titleLay = showphonescreencasttotv.findViewById(R.id.popuptitle_id);
            final Button buttonSi = showphonescreencasttotv.findViewById(R.id.button_si_id);
            final Button buttonNo = showphonescreencasttotv.findViewById(R.id.button_no_id);

            // Zero spacing on every side, so the inflated layout fills the dialog.
            dialog.setView(showphonescreencasttotv, 0, 0, 0, 0);

            // Linkify turns each whole-word occurrence of informativa into a link whose URL is the
            // given scheme prefix followed by the matched word. The pattern is case-sensitive, so
            // Informativa stays plain text.
            Pattern linkMsg = Pattern.compile("\\binformativa\\b");
            popupText.setText(stringaEffettiva);
            Linkify.addLinks(popupText, linkMsg, "it.h3g.privacy://consenso");
            titleLay.setText(context.getString(R.string.informativa_privacy_title));

            // One instance serves the No button from the start, and the same button again after a
            // permission grant with location off.
            View.OnClickListener retryListener = new LocationSettingsDialogListener(this, dialog);

            // The argument order maps buttonNo to primaryButton, buttonSi to secondaryButton and
            // the title view to detailText. The location-off state therefore shows the gps texts
            // with only the No button, which opens location settings.
            buttonSi.setOnClickListener(new ConsentDialogClickListener(this, isEnabling, popupText, buttonNo, buttonSi, titleLay, dialog, retryListener));

            buttonNo.setOnClickListener(retryListener);

            // The flag is set only when the dialog is actually shown. If the activity is
            // finishing, the flag stays false.
            if (!((Activity) context).isFinishing()) {
                dialog.show();
                BaseActivity.popupOpen = true;
            }
        }
    }

    private View.OnClickListener createPermissionClickListener() {
        return new PermissionRequestClickListener(this);
    }

    private CompoundButton.OnCheckedChangeListener createSwitchListener() {
        return new ConsentSwitchListener(this);
    }

    private View.OnClickListener createRowClickListener() {
        return new ConsentRowClickListener(this);
    }

    private View.OnClickListener createFragmentClickListener() {
        return new OpenFragmentClickListener(this);
    }

    /**
     * Libera riferimenti per evitare memory leak.
     */
    public void release() {
        rootView = null;
        if (consentSwitch != null) {
            consentSwitch.setOnCheckedChangeListener(null);
            consentSwitch = null;
        }
        consentRow = null;
    }
}
