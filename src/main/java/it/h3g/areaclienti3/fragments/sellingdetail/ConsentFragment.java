/*
 * Shows the privacy consent screen: a check box, a confirm button and four images wired to click
 * listeners that open other pages. The button's listener sends the consent through the service.
 * The result comes back through handlerFragment, which shows an error popup or a confirmation
 * dialog whose confirm reopens the pager at 0. The listeners are made when the fragment is
 * constructed and hold it as owner.
 */
package it.h3g.areaclienti3.fragments.sellingdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.material.ButtonCustom;
import it.h3g.areaclienti3.util.Utils;

/**
 * Fragment for the privacy consent
 *
 */
public class ConsentFragment extends BaseFragment {
    private static final String logTag = ConsentFragment.class.getSimpleName();
	private View rootView;

    //widgets
    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;
    private ImageView fourthImage;
    private ButtonCustom actionButton;

    //model
    CheckBox consentCheck;
    /**
     * username and consentGiven are set by ConsentCheckClick before the request and read here only
     * to log the outcome.
     */
    String username;
    boolean consentGiven;

    protected View.OnClickListener consentClickListener = new ConsentCheckClick(this);
    protected View.OnClickListener sectionSevenListener = new OpenSectionSevenClick(this);
    protected View.OnClickListener sectionEightListener = new OpenSectionEightClick(this);
    protected View.OnClickListener sectionNineListener = new OpenSectionNineClick(this);

    protected View.OnClickListener treatmentListener = new OpenTreatmentFromConsentClick(this);

	@Override
    public void startAction() {
        // nothing to do on start
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The view is dropped so the fragment does not hold it past its view lifecycle; bindViews
		// must run again on the next onCreateView.
		rootView = null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Utils.logInfo(logTag, "onCreate View");
		rootView = inflater.inflate(R.layout.fragment_consent, container, false);
        // Binding needs rootView set first, since every lookup goes through it.
        bindViews();
        return rootView;
	}

    private void bindViews() {

        consentCheck = (CheckBox) rootView.findViewById(R.id.consentCheck);
        actionButton = (ButtonCustom) rootView.findViewById(R.id.consentActionBtn);
        actionButton.setOnClickListener(consentClickListener);

        firstImage = (ImageView) rootView.findViewById(R.id.not_accept_cons);
        // The first image opens the treatment page; the other three reopen pager positions 7, 8
        // and 9.
        firstImage.setOnClickListener(treatmentListener);

        secondImage = (ImageView) rootView.findViewById(R.id.accessoTo);
        thirdImage = (ImageView) rootView.findViewById(R.id.dirittoDi);
        fourthImage = (ImageView) rootView.findViewById(R.id.haiIlDiritto);

        secondImage.setOnClickListener(sectionSevenListener);
        thirdImage.setOnClickListener(sectionEightListener);
        fourthImage.setOnClickListener(sectionNineListener);

    }

    public int getSectionId() {
        return 0;
    }

    public int getNameMenuResId() {
        return R.string.voceMenuPrivacyConsent;
    }

    @Override
    public void handlerFragment(Bundle args) {
        // Only a changePasswordAction reply is handled; any other action is just logged.
        if (args.getString("action").equals("changePasswordAction")) {
            Utils.logWarning(logTag, "Change consent action!");
            handleConsentResult(args);
        } else {
            Utils.logWarning(logTag, "The action finished is not konwn");
        }
    }

    public void handleConsentResult(Bundle args) {
        // The popup text prefers the server's remoteError and errorCode, falling back to local
        // strings when either key is missing.
        if (args == null || args.containsKey("error")) {
            String error;
            if (args.containsKey("remoteError")) {
                error = args.getString("remoteError");
            } else {
                error = getString(R.string.serviceNotAvailable);
            }
            String errorCode;
            if (args.containsKey("errorCode")) {
                errorCode = args.getString("errorCode");
            } else {
                errorCode = getString(R.string.serviceNotAvailableError);
            }
            mDialog.showErrorPopup("VALORE", errorCode, error, null);
        } else {
            // A reply without error and without result shows nothing.
            if (args.containsKey("result")) {
                Utils.logWarning(logTag, "CONSENT CHANGED: username = " + username
                        + " consent = " + consentGiven);
                mDialog.showPopupDialog(getString(R.string.consent_dialog), 0, new DialogConfirmClick(this));
            }
        }
    }
}
