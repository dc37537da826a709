/*
 * Decides, from a stored start counter and a stored consent state, whether to show the
 * network-monitoring consent dialog, start SendConsentService, or store the user's number, and
 * builds that dialog. checkConsent reads the counter raised by incrementStartCounter and only acts
 * after enough starts. showConsentDialog inflates the layout and wires separate click listener
 * objects, each given this manager and the dialog. The static BaseActivity.popupOpen flag is
 * checked before a dialog is built and set once it shows. The context must be an Activity, because
 * the dialog code casts it.
 */
package it.h3g.areaclienti3.nwmonitoring;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.h3g.areaclienti3.BaseActivity;
import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.DialogListener;
import it.h3g.areaclienti3.permissions.PermissionHelper;

import java.util.regex.Pattern;

public class ConsentDialogManager {
    /**
     * Must be an Activity when showConsentDialog runs, because it is cast for the inflater and the
     * isFinishing check. The listener classes read it directly through this package-private field.
     */
    Context context;

    public ConsentDialogManager(Context context) {
        this.context = context;
    }

    /**
     * Works in two independent steps. First, once the counter exceeds 2, consent state 0 shows the
     * dialog, but only when asService is false, and state 2 starts SendConsentService. Second,
     * regardless of the first step, state 1 with hasAcceptedV2 true and a non-empty mMsisdn stores
     * the number.
     */
    public void checkConsent(boolean asService, DialogListener mDialogListener, boolean hasAcceptedV2, String mMsisdn) {
        // The default of 1 means an unset counter never passes. incrementStartCounter must first
        // have raised it to 3 or more, which takes three calls from an empty store.
        if (PrefsHelper.getInstance().getInt(this.context, "NWM_START_COUNTER", 1) > 2) {
            if (ConsentPrefs.getConsent(this.context) == 0) {
                if (!asService) {
                    showConsentDialog(true, this.context.getResources().getString(R.string.privacy_msgV2));
                }
            } else if (ConsentPrefs.getConsent(this.context) == 2) {
                this.context.startService(new Intent(this.context, SendConsentService.class));
            }
        }
        if (ConsentPrefs.getConsent(this.context) != 1 || !hasAcceptedV2 || mMsisdn == null || mMsisdn.equals("")) {
            return;
        }
        ConsentPrefs.saveMsisdn(mMsisdn, this.context);
    }

    /**
     * When BaseActivity.popupOpen is already set, the call clears the flag and returns without
     * building anything. A call made while the flag is up therefore consumes it instead of adding
     * a second dialog.
     */
    public void showConsentDialog(boolean anchor, String msg) {
        if (BaseActivity.popupOpen) {
            BaseActivity.popupOpen = false;
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        // The dialog is not cancelable, so only the button listeners close it.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        View.OnClickListener dialogListener = new ConsentPositiveClickListener(this, dialog);
        DenyClickListener denyListener = new DenyClickListener(this, dialog);
        AcceptClickListener acceptListener = new AcceptClickListener(this, dialog);
        // A message equal to MY_USIM_API_ERROR, ignoring case and surrounding spaces, is replaced
        // by the localized warning text.
        if (msg.trim().equalsIgnoreCase("MY_USIM_API_ERROR")) {
            Resources res = this.context.getResources();
            msg = res.getString(R.string.myusim_warningMsg);
        }
        LayoutInflater inflater = ((Activity) this.context).getLayoutInflater();
        View v = inflater.inflate(R.layout.consent_dialog, null);
        TextView txtMsg = (TextView) v.findViewById(R.id.message);
        TextView txtSubtitle = (TextView) v.findViewById(R.id.consent_sub_title);
        TextView txtFooterMsg = (TextView) v.findViewById(R.id.titleTemplate);
        final Button btnPositive = (Button) v.findViewById(R.id.positiveButton);
        final Button btnNegative = (Button) v.findViewById(R.id.negativeButton);
        final Button btnMiddle = (Button) v.findViewById(R.id.middleButton);
        final Button btnDetails = (Button) v.findViewById(R.id.details);
        final LinearLayout lnrDetails = (LinearLayout) v.findViewById(R.id.buttonPanel3);
        dialog.setView(v, 0, 0, 0, 0);
        // Matches informativa only as a whole word. The same pattern is used by Linkify below and
        // passed to LinkifyClickListener.
        final Pattern pattern = Pattern.compile("\\binformativa\\b");
        View.OnClickListener localDialogListener = new ExpandMessageListener(this, txtMsg, btnDetails, lnrDetails, btnPositive, btnNegative, btnMiddle, txtSubtitle, denyListener, txtFooterMsg);
        // dialogListener was just constructed and is never null here, so the choice rests on
        // location alone. With both GPS and network providers enabled, Si goes to
        // ConsentPositiveClickListener; otherwise it goes to ShowDetailsListener.
        View.OnClickListener dialogListener2 = dialogListener == null || !LocationTracker.isLocationEnabled(this.context) ? new ShowDetailsListener(this, txtMsg, btnDetails, btnPositive, btnNegative, lnrDetails, btnMiddle, txtSubtitle, acceptListener, txtFooterMsg) : dialogListener;
        View.OnClickListener showPrivacyListener = new LinkifyClickListener(this, btnDetails, txtMsg, txtFooterMsg, txtSubtitle, pattern);
        dialog.setOnDismissListener(new ResetDialogListener(this));
        btnNegative.setOnClickListener(localDialogListener);
        btnPositive.setOnClickListener(dialogListener2);
        btnDetails.setOnClickListener(showPrivacyListener);
        btnNegative.setText("No");
        btnPositive.setText("Si");
        txtSubtitle.setText(this.context.getResources().getString(R.string.privacy_sub_title));
        btnDetails.setText("Dettagli");
        txtMsg.setText(msg);
        // Linkify turns each match into a link whose URL is this scheme prefix followed by the
        // matched text.
        Linkify.addLinks(txtMsg, pattern, "it.h3g.privacy://consenso");
        txtFooterMsg.setText(this.context.getResources().getString(R.string.privacy_footerV2));
        // Nothing is shown while the activity is finishing, and popupOpen is then left unset.
        if (!((Activity) this.context).isFinishing()) {
            dialog.show();
            BaseActivity.popupOpen = true;
        }
    }

    /**
     * Called by ConsentPositiveClickListener. It asks only for the permissions still missing,
     * together with their message and rationale resources, and LocationPermissionCallback receives
     * the outcome.
     */
    final void requestPermissions() {
        PermissionHelper.requestPermissions(this.context, new LocationPermissionCallback(this), NetworkMonitoringUtils.getMissingPermissions(this.context), true, NetworkMonitoringUtils.getMissingPermissionMessageIds(this.context), true, NetworkMonitoringUtils.getMissingPermissionRationaleIds(this.context));
    }

    /**
     * Reads with a default of 0 and only increments while the value is at most 3. A stored 3
     * becomes 4, and a stored 4 stays 4.
     */
    public static void incrementStartCounter(Context context) {
        int startCounter = PrefsHelper.getInstance().getInt(context, "NWM_START_COUNTER", 0);
        if (startCounter <= 3) {
            PrefsHelper.getInstance().saveInt(context, "NWM_START_COUNTER", startCounter + 1);
        }
    }
}
