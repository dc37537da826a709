/*
 * Shows the tutorial as a swipeable image pager and then leads on to login. onCreate fixes the
 * screen to open next: LoginActivity, with any image extra forwarded, when mobile data is usable
 * or the network is restricted with saved credentials, and LoginDialogActivity otherwise.
 * continueAfterTutorial stores the tutorial choice, then starts an automatic login, a background
 * login with saved credentials, or that screen. Logins run on a TutorialLoginThread. The
 * loginAction result comes back through handleMessage to recordTimestamp, which saves user data
 * and opens registration or the main pager, or shows the error.
 */
package it.h3g.areaclienti3;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;

import it.h3g.areaclienti3.adapters.ImagePagerAdapter;
import it.h3g.areaclienti3.remoteservice.model.LookupKeyType;
import it.h3g.areaclienti3.util.Utils;

public class TutorialActivity extends BaseActivity {

    private final Context context = this;
    private Intent nextIntent = null;
    /**
     * Image ids for the pager. They are recycled in onDestroy, so they stay valid for the adapter
     * while the activity lives.
     */
    private TypedArray pageImages;
    private ViewPager pager = null;

    boolean autoLogin = true;

    /**
     * False between onPause and onResume; handleMessage drops results that arrive while it is
     * false.
     */
    private boolean resumed = true;

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
        System.gc();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindDrawables(findViewById(R.id.tutorial_frame));
        // A TypedArray from obtainTypedArray must be recycled. Doing it here keeps it usable by
        // the adapter until the activity is destroyed.
        pageImages.recycle();
        System.gc();
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Utils.logInfo("TutorialActivity", "Tutorial activity start");

        setContentView(R.layout.tutorial_layout);
        // list of image resource ids
        pageImages = getResources().obtainTypedArray(R.array.tutorial_images);
        pager = (ViewPager) findViewById(R.id.tutorial_view);
        final ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(this, pageImages);
        pager.setAdapter(pagerAdapter);
        pager.setOnClickListener(new TutorialPagerClickListener(this));
        // recordTimestamp uses the same condition to choose between an error popup and a plain
        // message. Example: with no usable mobile data, a restricted network and saved
        // credentials, LoginActivity is still chosen.
        if (tracker.canUseMobileData() || (
                tracker.isNetworkRestricted() && preferences.isCredentialsSaved())) {
            nextIntent = new Intent(context, LoginActivity.class);
            if (getIntent().hasExtra("image")) {
                // imageC is true exactly when the incoming image bytes are forwarded.
                nextIntent.putExtra("imageC", true);
                nextIntent.putExtra("image", getIntent().getByteArrayExtra("image"));
            } else {
                nextIntent.putExtra("imageC", false);
            }
        } else {
            nextIntent = new Intent(context, LoginDialogActivity.class);
            nextIntent.putExtra("imageC", false);
        }
        ImageButton loginButton = (ImageButton) findViewById(R.id.tutorial_login_button);
        loginButton.setOnClickListener(new TutorialLoginClickListener(this));
    }

    void continueAfterTutorial(boolean remember) {
        preferences.setTutorialChoice(remember);
        if (tracker.canUseMobileData()) {
            Utils.logInfo("TutorialActivity", "Autologin start");
            // The third argument is true here, because this branch was entered only when
            // canUseMobileData returned true. The credentials are empty.
            performLogin("", "", tracker.canUseMobileData());
        } else if (tracker.isNetworkRestricted() && preferences.isCredentialsSaved()) {
            Utils.logInfo("TutorialActivity", "background-Login start");
            // On a restricted network with saved credentials, this logs in with the stored
            // username and password as a non-automatic login.
            performLogin(
                    preferences.getUsername(), preferences.getPassword(), false);
        } else {
            startActivity(nextIntent);
            finish();
        }
    }

    private void performLogin(final String user, final String pass, final boolean autoLogin) {
        showProgressMessage(getString(R.string.auth_message));
        // The result comes back later through handleMessage, which hands it to recordTimestamp.
        startScraping(new TutorialLoginThread(this, user, pass, autoLogin));
    }

    private void recordTimestamp(final Bundle ret) {
        String temppass;
        progressShowing = false;
        hideProgress();
        try {
            // Runs for every result, success or error, before the bundle is checked; a
            // RemoteException is only logged.
            service.startFlow("loginAction");
        } catch (RemoteException ex) {
            Utils.logDebug("TutorialActivity", "Remote exception ");
        }
        String remoteError;
        String errorCode;
        // Takes the success path when the bundle has a result or has no error key. A bundle with
        // neither does nothing, and one with both error and result is handled as a success.
        if ((ret != null) && ((!ret.containsKey("error")) || ret.containsKey("result"))) {
            if ((ret != null) && (ret.containsKey("result"))) {
                final Bundle res = ret.getBundle("result");
                if (res == null) {
                    showTextMessage(
                            "LOGIN", getString(R.string.toast_generic_error),
                            getString(R.string.toast_generic_login));
                } else {
                    String user = "";
                    if (res.containsKey("username")) {
                        user = (String) res.get("username");
                    }
                    if (res.containsKey("password")) {
                        temppass = (String) res.get("password");
                    } else {
                        temppass = "";
                    }
                    String proposition = "";
                    if (res.containsKey("proposition")) {
                        proposition = (String) res.get("proposition");
                    }
                    if (res.containsKey("msisdn")) {
                        res.getString("");
                    }
                    // A temporary password sends the user to registration at step 2. Credentials
                    // are saved only when username, password and proposition are all non-empty.
                    if (res.containsKey("tempPassword")) {
                        Utils.logWarning("TutorialActivity",
                                "Loggedin with temp pass, username = " + user +
                                        ", and proposition = " + proposition);

                        if (!user.equals("") && !temppass.equals("") && !proposition.equals("")) {
                            preferences.saveCredentials(user, temppass, proposition);
                        }

                        final Intent i = new Intent();
                        i.setClassName("it.h3g.areaclienti3",
                                "it.h3g.areaclienti3.RegistrationTabActivity");
                        i.putExtra("step", 2);
                        startActivity(i);
                        finish();
                    } else {
                        Utils.logInfo("TutorialActivity",
                                "Saving info and closing,  username = " + user +
                                        " AND proposition = " + proposition);
                        // A normal login records the last user data under the MSISDN key type and
                        // sets the last username, even when it is empty. Username and password are
                        // overwritten only when both are present.
                        preferences
                                .saveLastUserData(user, temppass, proposition,
                                        LookupKeyType.MSISDN.toString());
                        preferences.setLastUsername(user);
                        if (!user.equals("") && !temppass.equals("")) {
                            preferences.setUsername(user);
                            preferences.setPassword(temppass);
                        }
                        final Intent i = new Intent();
                        i.setClassName("it.h3g.areaclienti3", "it.h3g.areaclienti3.PagerActivity");
                        // REORDER_TO_FRONT brings an existing PagerActivity forward instead of
                        // stacking a new one.
                        i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(i);
                        finish();
                    }
                }
            }
        } else {
            // When there is an error and no result, a missing remoteError or errorCode falls back
            // to the wrong-username strings.
            if (ret.containsKey("remoteError")) {
                remoteError = ret.getString("remoteError");
            } else {
                remoteError = getString(R.string.toast_login_wrong_username);
            }
            if (ret.containsKey("errorCode")) {
                errorCode = ret.getString("errorCode");
            } else {
                errorCode = getString(R.string.toast_login_wrong_username_description);
            }
            if (tracker.canUseMobileData() || (
                    tracker.isNetworkRestricted() && preferences.isCredentialsSaved())) {
                // Under the same condition as in onCreate, the user gets a popup whose button runs
                // TutorialLoginDialogListener; everyone else gets a plain message.
                showErrorPopup("LOGIN", errorCode, remoteError, new TutorialLoginDialogListener(this));
            } else {
                showTextMessage("LOGIN", errorCode, remoteError);
            }
        }
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            case 1:
                final Bundle b = (Bundle) msg.obj;
                // Results that arrive while paused are dropped, not queued.
                if (!resumed) {
                    return;
                }
                String action = b.getString("action");
                // Only loginAction results are handled; other actions are ignored.
                if (action.equals("loginAction")) {
                    Utils.logInfo("TutorialActivity", "On action finished handler on login Activity!!");
                    recordTimestamp(b);
                }
                break;
        }
    }

    // Check button
    CompoundButton.OnCheckedChangeListener checkedListener = new TutorialCheckedListener(this);

    // Listener for the button enter on the tutorial
    View.OnClickListener clickListener = new TutorialSubmitListener(this);

}
