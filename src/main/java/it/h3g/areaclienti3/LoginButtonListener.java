/*
 * Validates the login form on click and either shows one error message or starts a normal,
 * non-automatic login. The checks run in a fixed order and stop at the first failure: network,
 * empty fields, phone format, then password format. Only when all of them pass is the auto-login
 * preference stored from the switch and LoginActivity.startLogin called.
 */
package it.h3g.areaclienti3;

import android.view.View;

import it.h3g.areaclienti3.util.Utils;

/**
 * Normal login click listener.
 */
class LoginButtonListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginButtonListener(final LoginActivity activ) {
        this.activity = activ;
    }

    @Override
    public void onClick(final View arg0) {
        // Cleared before any check, so the activity treats this as a manual login even when a
        // check below fails and no login starts.
        activity.isAutoLogin = false;
        if (!activity.tracker.isNetworkAvailable()) {
            activity.showTextMessage(
                    "LOGIN", activity.getString(R.string.msg_no_internet),
                    activity.getString(R.string.msg_wait));

        } else {
            final String phone = activity.usernameField.getText().toString();
            final String password = activity.passwordField.getText().toString();

            // Example: an empty phone with password "x" skips the both-empty and password-empty
            // branches and gets the phone message, so the last else-if always holds when it is
            // reached.
            if (phone.equals("") || password.equals("")) {
                if (phone.equals("") && password.equals("")) {
                    activity.showTextMessage("LOGIN", activity.getString(R.string.msg_ins_fields),
                            activity.getString(R.string.msg_ins_phone_pass));
                } else if (password.equals("")) {
                    activity.showTextMessage("LOGIN", activity.getString(R.string.msg_ins_pass),
                            activity.getString(R.string.msg_ins_pass_errmsg));
                } else if (phone.equals("")) {
                    activity.showTextMessage("LOGIN", activity.getString(R.string.msg_ins_phone),
                            activity.getString(R.string.msg_ins_phone_errmsg));
                }
            } else if (!Utils.isValidPhoneNumber((phone))) {
                activity.showTextMessage(
                        "LOGIN", activity.getString(R.string.msg_phone_invalid),
                        activity.getString(R.string.msg_phone_invalid_details));
            } else if (!Utils.isValidPassword(password, false)) {
                activity.showTextMessage(
                        "LOGIN", activity.getString(R.string.msg_pass_invalid),
                        activity.getString(R.string.msg_pass_invalid_details));
            } else {
                // The switch state is stored only after validation passes, so a rejected attempt
                // leaves the saved auto-login choice unchanged.
                activity.preferences.setAutoLogin(activity.autoLoginSwitch.isChecked());
                Utils.logInfo("Login", "Normal login start");
                activity.startLogin(
                        activity.usernameField.getText().toString(),
                        activity.passwordField.getText().toString(), false);
            }
        }
    }
}
