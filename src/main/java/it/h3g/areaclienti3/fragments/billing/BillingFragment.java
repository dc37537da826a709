package it.h3g.areaclienti3.fragments.billing;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.customview.FrameLayoutCustom;
import it.h3g.areaclienti3.data.ServiceSectionList;
import it.h3g.areaclienti3.fragments.BaseFragment;
import it.h3g.areaclienti3.analytics.AnalyticsTracker;
import it.h3g.areaclienti3.permissions.PermissionHelper;
import it.h3g.areaclienti3.permissions.PermissionResultListener;
import it.h3g.areaclienti3.util.ServiceOption;
import it.h3g.areaclienti3.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Base for billing screens. It loads the service list through mPpLoader, opens sub-screens in the
 * secondary frame with a back stack, downloads PDFs after storage permission, and offers form
 * helpers.
 */
public class BillingFragment extends BaseFragment implements PermissionResultListener {

	private FrameLayoutCustom contentFrame;

	private FrameLayoutCustom secondaryFrame;

	private android.support.v4.app.FragmentManager fragmentManager2;

	ServiceSectionList accountContainers;

	private boolean progressShown;

    // stores the arguments of the action that triggered the permission request
    private Bundle pendingArgs;

	// -- lifecycle method --

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// main_view and secondary_view are looked up in the activity's layout, not in this
		// fragment's view.
		fragmentManager2 = getActivity().getSupportFragmentManager();
		contentFrame = (FrameLayoutCustom) getActivity().findViewById(
				R.id.main_view);
		secondaryFrame = (FrameLayoutCustom) getActivity().findViewById(
				R.id.secondary_view);
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public int getNameMenuResId() {
		return 2131231809;
	}

	@Override
	public int getSectionId() {
		return 8;
	}

	@Override
	public void startAction() {
	}

	// -- receiver methods --
	@Override
	public void handlerFragment(Bundle bundle) {
		if (bundle.getString("action").equals(
				"retrieveAllBillingData")) {
			// Loading is hidden here only when this fragment is not showing its own progress. It is
			// hidden first, so that the retry dialog checkBillingData may open stays up.
			if (!isProgressShown()) {
				mDialog.dismissDialog();
			}
			checkBillingData();
		} else if (bundle.getString("action").equals(
				"downloadPdfAction")) {
			mDialog.dismissDialog();
			handlePdfDownload(bundle);
		} else if(bundle.getString("action").equals(
				"callBannerPiccoloAction")) {
			onBannerPiccoloResults(bundle, getView(), getSectionId());
		}
	}

	// ---

	/**
	 * Reads the billing data from the loader and shows an error dialog if they are not usable
	 */
	protected void checkBillingData() {
		Utils.logInfo("PpBaseFragment", "StartAction onBillingData");
		accountContainers = mPpLoader.getAccountContainers();
		// Data counts as unusable when it is missing, flagged with a discount, or empty unless
		// banner-only. The retry dialog then pops to the root.
		if (accountContainers == null || accountContainers.hasDiscount()
				|| (accountContainers.isEmpty() && !accountContainers.isBannerOnly())) {
			String prop = ServiceOption.translate("PP_LOADER_TASK_ERROR",
					"error", "title");
			mDialog.showPopupDialog(prop, 1,
					new RetryClickListener(this));
		}
	}

	/**
	 * Uses the billing data already loaded, otherwise asks the loader to load them
	 */
	protected void loadBillingData() {
		Utils.logInfo("PpBaseFragment", "StartAction getBillingData()");
        accountContainers = mPpLoader.getAccountContainers();
        // Unlike checkBillingData, an empty list is reloaded even when it is banner-only.
        if (accountContainers == null || accountContainers.isEmpty() || accountContainers.hasDiscount()) {
            Bundle args = new Bundle();
            args.putString("proposition", myPreferences.getProposition());
            args.putString("planType", myPreferences.getPlanType());
            args.putString("msisdn", myPreferences.getMsisdn());
            // showProgress is passed only when this fragment's own progress flag is clear.
            if(!isProgressShown())
                args.putBoolean("showProgress", true);
            mPpLoader.requestBillingData(args);
        } else {
            checkBillingData();
        }
	}

    /**
     * Clears the billing data, also in the loader
     */
    protected void clearBillingData() {
        accountContainers = null;
        mPpLoader.clearAccountContainers();
    }

	@SuppressWarnings("unchecked")
	public boolean restoreAccountContainers(Bundle savedInstanceState) {
        boolean result = false;
		//if we have deleted the activity, in order to restore the fragment
		//we have to load from the original bundle and re create same structure pof data
        if(mPpLoader == null || mPpLoader.getAccountContainers() == null ||
                mPpLoader.getAccountContainers().size() == 0) {
            if (savedInstanceState != null && savedInstanceState
                    .containsKey("accountContainers")) {
                ArrayList services =
                        (ArrayList) savedInstanceState.getSerializable("accountContainers");
                accountContainers = new ServiceSectionList();
                accountContainers.addAll(services);
                result = true;
            }
        }
		return result;
    }

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// VERY IMPORTANT: this is important to save the accountContainers
		if(accountContainers != null) {
			// Saved only when non-null, under the key that restoreAccountContainers reads.
			outState.putSerializable("accountContainers", accountContainers);
		}
		super.onSaveInstanceState(outState);
	}

	// -- end receiver methods --

	// -- pdf download --

    /**
     * Handles the permission to request a Pdf. If WRITE_EXTERNAL_STORAGE is not yet allowed, asks
     * for the permission first.
     * @param args the {@link Bundle} object with data to have an access to the web
     */
    protected void downloadPdf(Bundle args) {
        // Kept so that onPermissionResult can repeat the same request once access is granted.
        pendingArgs = args;

        if(PermissionHelper.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            mService.startAction("downloadPdfAction", pendingArgs, true);
        } else {

            PermissionHelper.requestPermissions(mContext, this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    true, new int[]{2131231954},
                    true, new int[]{2131231953});

        }
    }

    @Override
    public void onPermissionResult(String[] permissions, int[] grantResults) {
        // Only the first result is read, since a single permission is requested. On denial nothing
        // is sent.
        if (grantResults != null &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            mService.startAction("downloadPdfAction", pendingArgs, true);
        }
    }

    /**
	 * Handles the string result for the Pdf download, where the body is saved
	 * as a file on local storage. Its necessary to check if WRITE_EXTERNAL_STORAGE is allowed.
	 * @param bundle The bundle received from receiver
	 */
	private void handlePdfDownload(Bundle bundle) {
        // If the permission is gone by now, the response is dropped without any dialog.
        // handlerFragment still hides the loading.
        if (PermissionHelper.isGranted(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (Utils.isSuccessBundle(bundle)) {

                Bundle result = bundle.getBundle("result");
                String fileName = result.getString("file");

                String pathFile = String.format(getResources().getString(R.string.pdf_file), fileName);

                AlertDialog.Builder dlg = new AlertDialog.Builder(mContext);
                dlg.setCancelable(false);
                // Not cancelable, so the user has to press one of the three buttons. Each of them
                // cancels the dialog.
                final AlertDialog alert = dlg.create();

                LayoutInflater inflater = getActivity().getLayoutInflater();
                final View view = inflater.inflate(R.layout.dialog_save_file, null);
                TextView pdfTitle = (TextView) view.findViewById(R.id.filenamesave);
                TextView pdfText = (TextView) view.findViewById(R.id.messagesave);
                Button btnShare = (Button) view.findViewById(R.id.btn_share_email);
                Button btnOpen = (Button) view.findViewById(R.id.btn_open_file);
                Button btnClose = (Button) view.findViewById(R.id.btn_close_dlg);

                pdfTitle.setText(getString(R.string.s_attenzione));
                pdfText.setText(pathFile);
                btnShare.setText(getString(R.string.s_share));
                btnOpen.setText(getString(R.string.s_open));
                btnClose.setText(getString(R.string.s_esc));

                alert.setView(view, 0, 0, 0, 0);
                btnShare.setOnClickListener(new ShareFileClickListener(this, fileName, alert));
                btnOpen.setOnClickListener(new OpenPdfClickListener(this, fileName, alert));
                btnClose.setOnClickListener(new DismissDialogClickListener(this, alert));

                alert.show();
            } else {
                String error = bundle.containsKey("remoteError") ? bundle
                        .getString("remoteError") : getString(R.string.s_no_error);
                String errorCode = bundle.containsKey("errorCode") ? bundle
                        .getString("errorCode") : getString(R.string.s_no_error_code);

                mDialog.showTextMessage("CONTO", errorCode, error);
            }
        }
	}

	/**
	 * Opens a mail manager.
	 * @param context The context from the receiver
	 * @param to Who the mail is sent to
	 * @param cc Who the copy should be sent to
	 * @param bcc Unused
	 * @param subject Unused
	 * @param filePaths The file(s) path(s) to be result as attachements
	 */
	static void sendEmailWithAttachments(Context context, String to, String cc,
			String bcc, String subject, ArrayList<String> filePaths) {
		// Empty to and cc still become one-element arrays holding "". bcc and subject are not
		// used.
		Intent intent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
		intent.setType("plain/text");

		intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { to });
		intent.putExtra(android.content.Intent.EXTRA_CC, new String[] { cc });

		ArrayList<Uri> uris = new ArrayList<>();
		for (String filePath : filePaths) {
			File file = new File(filePath);
			// Each path becomes a file Uri as given. A relative name stays relative.
			Uri uri = Uri.fromFile(file);
			uris.add(uri);
		}

		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		context.startActivity(Intent.createChooser(intent, context
				.getResources().getString(R.string.title_email_selector)));
	}

	/**
	 * Opens a PDF file using the system external and installed application for opening files
	 * @param file The PDF file to open
	 * @param mimeType The format (PDF)
	 */
	void openFile(File file, String mimeType) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), mimeType);

		PackageManager manager = getActivity().getPackageManager();
		List<ResolveInfo> resolveInfoList = manager.queryIntentActivities(
				intent, 0);
		// The viewer starts only if some activity handles this Uri and type. Otherwise a toast
		// appears instead of an exception.
		if (resolveInfoList != null && resolveInfoList.size() > 0) {
			startActivity(intent);
		} else {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.pdf_not_available_error),
					Toast.LENGTH_SHORT).show();
		}

	}

    // -- end PDF download --

	// ---- common methods ----

    /**
     * Utility to return whether a {@link EditText} text is empty or blank.
     * @param etText the EditText to control its text
     * @return a boolean value indicating if the EditText is empty
     */
	public boolean isEmpty(EditText etText) {
		// Text that is only whitespace counts as empty.
		return etText.getText().toString().trim().length() == 0;
	}

    /**
     * Gets the current timestamp from Calendar
     * @return the current timestamp as a String
     */
	public String currentTimestamp() {
		// A new formatter is built on each call and uses the default locale and time zone.
		SimpleDateFormat date = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
		Calendar cal = Calendar.getInstance();
		return date.format(cal.getTime());
	}

    /**
     * Replaces the given Fragment to the current one.
     * @param newFragment the Fragment to apply
     */
	@Override
	public void openNewFragment(Fragment newFragment) {
        try {
            // Any failure in the body, such as a missing view, is logged and no transaction is
            // committed.
            Utils.hideKeyboard(getView().getWindowToken(), mContext);
            FragmentTransaction fragmentTransaction = fragmentManager2
                    .beginTransaction();

            // The cast requires a BaseFragment. Anything else ends in the catch before commit.
            AnalyticsTracker.trackFragment( (BaseFragment) newFragment, getActivity());

            // get current fragment
            BaseFragment currentFragment = (BaseFragment) fragmentManager2
                    .findFragmentById(R.id.secondary_view);

            // 1) replace with the new fragment
            fragmentTransaction.replace(R.id.secondary_view, newFragment);

            // The first push swaps the content frame for the secondary frame. popOneFragment swaps
            // back once getBackStackEntryCount() reports 0.
            if (secondaryFrame != null
                    && secondaryFrame.getVisibility() == View.GONE) {
                secondaryFrame.setVisibility(View.VISIBLE);
                contentFrame.setVisibility(View.GONE);
            }

            String previousText = "";
            // 1.b) hide current fragment
            if (currentFragment != null) {
                fragmentTransaction.hide(currentFragment);

                Utils.logInfo("PpBaseFragment", "Fragment Manager - BackStackEntryCount: " + fragmentManager2.getBackStackEntryCount());
                try {
                    previousText = getString(currentFragment
                            .getNameMenuResId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Utils.logInfo("PpBaseFragment", "Current Fragment: " + previousText);
            }

            // 2) add to the back stack
            fragmentTransaction.addToBackStack((String) null);

            // 3) commit
            fragmentTransaction.commit();
        } catch (Exception e) {
            Utils.logDebugError("PpBaseFragment", "Exception openNewFragment", e);
        }
	}

    /**
     * Pops the previous fragment until we reach the HomeFragment.
     */
	protected void popToRootFragment() {
        BaseFragment f = mUtilityInteface.getCurrentFragment();
        // The loop stops only when popOneFragment returns true.
        if(!(f instanceof HomeFragment)) {
            boolean completed = false;
            while (!completed) {
                completed = popOneFragment();
            }
        }
	}

    /**
     * Pops the previous fragment, and optionally closes secondaryFrame
     * @return closed a boolean value indicating whether it has completely closed the secondaryFrame or not
     */
	public boolean popOneFragment() {
		String previousText = "";

        // "clear the last fragment"
        fragmentManager2.popBackStackImmediate();

        BaseFragment f = mUtilityInteface.getCurrentFragment();
        try {
            // The title falls back to "" when the lookup fails, for example when f is null.
            previousText = mContext.getResources().getString(f.getNameMenuResId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mUtilityInteface.setTitleSection(previousText);

		// Only at this point is HomeFragment restarted and the content frame shown again.
		if (fragmentManager2.getBackStackEntryCount() == 0) {
			// reach the home of the tab
			if(f instanceof HomeFragment) {
                f.startAction();
			}

            // Disables secondaryFrame
            if (secondaryFrame != null && secondaryFrame.getVisibility() == View.VISIBLE) {
                secondaryFrame.setVisibility(View.GONE);
                contentFrame.setVisibility(View.VISIBLE);
            }
            return true;
		}

        return false;
	}

	protected boolean isProgressShown() {
		return progressShown;
	}

	protected void showProgress() {
		progressShown = true;
	}

    /**
     * Clears the progress flag
     */
	protected void hideProgress() {
		progressShown = false;
	}

	// ---- end common methods ----

	// ---- UI methods ----

	/**
	 * Compares the date dt with the current date.
	 * @param dt The date object
	 * @param dateFormat the Date Format
	 * @return the result of the comparison, or -11 if it fails
     */
	public int compareDateToNow(Date dt, SimpleDateFormat dateFormat) {
		try {
			dateFormat.setLenient(false);
			// Negative, zero or positive as dt is before, equal to or after now. Returns -11 only
			// when this throws, for example when dt is null.
			return dt.compareTo(new Date());
		} catch (Exception e) {
			// Do nothing, default support
		}
		return -11;
	}

	/**
	 * Sets the DatePicker's maximum date to today and its minimum date to today shifted by the given years
	 * @param currentDialog The current dialog to set values on
	 * @param dateFormat the DateFormat to use
	 * @param years the number of years to add to the calendar
     */
	@SuppressLint("NewApi")
	public void setDatePickerRange(DatePickerDialog currentDialog,
			SimpleDateFormat dateFormat, int years) {
		// Below Honeycomb the dialog is left without limits.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			long minDate = 0;
			long maxDate = 0;

			Calendar c = Calendar.getInstance();
			String currDateString = dateFormat.format(c.getTime()) + " 23:59:59";
			// years may be negative, which moves the second date into the past.
			c.add(Calendar.YEAR, years);
			String endMaxDate = dateFormat.format(c.getTime()) + " 23:59:59";

			try {
				// today
				minDate = dateFormat.parse(currDateString).getTime();
				// today shifted by the given years
				maxDate = dateFormat.parse(endMaxDate).getTime();
				
				currentDialog.getDatePicker().setMaxDate(minDate);
				currentDialog.getDatePicker().setMinDate(maxDate);

			} catch (Exception e) {
				// A parse failure is only logged, and the picker keeps whatever limits it had.
				Utils.logDebug("PpBaseFragment", Arrays.toString(e.getStackTrace()));
			}
		}
	}

	/**
	 * Creates and set the InputFilter object
	 * @param allowedChars String with the allowed chars
	 * @param maxLength the max lenght for the given object
	 * @return the configured filter to apply
     */
	public InputFilter[] createInputFilters(String allowedChars, int maxLength) {
		// The allowed-chars check runs first, then the length limit.
		InputFilter[] filterArray = new InputFilter[2];
		// define the allowed chars
		filterArray[0] = new AllowedCharsInputFilter(this, allowedChars);
		// define fixed length
		filterArray[1] = new InputFilter.LengthFilter(maxLength);

		return filterArray;
	}

	/**
	 * Returns a string from a double, in order to display it to be often a
	 * currency formatted string
	 * @param amount The amount value as a raw string
	 * @return The formatted String, with 2 decimals and point separator
     */
	public String formatAmount(String amount) {
		String formattedAmount = null;
		if (amount != null) {
			// Non-numeric input throws NumberFormatException, and null returns null. For example,
			// "12.5" becomes "12.50", and a locale's "12,50" is turned back into "12.50".
			double d = Double.parseDouble(amount);
			formattedAmount = String.format("%.2f", d).replace(",", ".");
		}
		return formattedAmount;
	}

	// ---- end common methods ----


}
