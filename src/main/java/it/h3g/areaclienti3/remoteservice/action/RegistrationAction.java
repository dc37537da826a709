/*
 * Carries out the credential steps of an MSISDN account: checking registration, recovering the
 * PIN, signing up, requesting a secret question, sending a temporary password, and setting or
 * changing a password. Each public method reads string keys from the incoming Bundle and puts "39"
 * in front of usernames of 10 characters or fewer. It then hands off to a private method that
 * fills a request object and runs it through its service. Success comes back as a nested bundle
 * under "result"; exceptions go to the handleException method of the Utils instance. Sign-up,
 * secret-question and temporary-password flows also call MsisdnCredentialService a second time to
 * classify the line as consumer or business.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;

import it.h3g.areaclienti3.remoteservice.credentials.ChangeOldPasswordService;
import it.h3g.areaclienti3.remoteservice.credentials.ChangeOldPasswordRequest;
import it.h3g.areaclienti3.remoteservice.credentials.ChangeOldPasswordResponse;
import it.h3g.areaclienti3.remoteservice.credentials.CredentialUpdateRequest;
import it.h3g.areaclienti3.remoteservice.credentials.CredentialUpdateResponse;
import it.h3g.areaclienti3.remoteservice.credentials.CredentialUpdateService;
import it.h3g.areaclienti3.remoteservice.credentials.MsisdnCredentialRequest;
import it.h3g.areaclienti3.remoteservice.credentials.MsisdnCredentialResponse;
import it.h3g.areaclienti3.remoteservice.credentials.MsisdnCredentialService;
import it.h3g.areaclienti3.remoteservice.credentials.RecoverPasswordResponse;
import it.h3g.areaclienti3.remoteservice.credentials.RecoverPasswordService;
import it.h3g.areaclienti3.remoteservice.credentials.RecoveryChannelRequest;
import it.h3g.areaclienti3.remoteservice.credentials.RecoveryChannelResponse;
import it.h3g.areaclienti3.remoteservice.credentials.RecoveryChannelService;
import it.h3g.areaclienti3.remoteservice.credentials.RecoveryQuestionRequest;
import it.h3g.areaclienti3.remoteservice.credentials.RecoveryQuestionResponse;
import it.h3g.areaclienti3.remoteservice.credentials.RetrieveRecoveryQuestionService;
import it.h3g.areaclienti3.remoteservice.credentials.SecretAnswerRequest;
import it.h3g.areaclienti3.remoteservice.credentials.SecretQuestionRequest;
import it.h3g.areaclienti3.remoteservice.credentials.SecretQuestionResponse;
import it.h3g.areaclienti3.remoteservice.credentials.SecretQuestionService;
import it.h3g.areaclienti3.remoteservice.model.SoapMessageBase;
import it.h3g.areaclienti3.remoteservice.usim.MobilePhoneInfo;
import it.h3g.areaclienti3.remoteservice.usim.MobilePhoneInfoParams;
import it.h3g.areaclienti3.remoteservice.usim.MobilePhoneInfoService;
import it.h3g.areaclienti3.util.UserSession;
import it.h3g.areaclienti3.util.Utils;

public class RegistrationAction {

	private Utils logger = null;
	/**
	 * Session obtained through UserSession.getInstance; this class only uses it to clear the
	 * active flag at sign-up.
	 */
	private UserSession preferences = null;
	private Context context;

	public RegistrationAction(Context context) {
		this.context = context;
		logger = new Utils(context);
		preferences = UserSession.getInstance(context);
	}

	public Bundle checkRegistrationStatus(Bundle params) {

		String username = params.getString("username");

		// result bundle
		Bundle result = new Bundle();

		// A null or empty username is rejected with error 3 and no remote call is made.
		if (username == null || username.equals("")) {
			result.putInt("error", 3);
		} else {
			Utils.logInfo(
					RegistrationAction.class.getSimpleName(),
					"Start registration status action with username = "
							+ username);

			// Numbers of 10 characters or fewer get the prefix: "3331234567" becomes
			// "393331234567", while the 12-character "393331234567" is left as is.
			if (username.length() <= 10) {
				username = "39" + username;
			}

			result = fetchRegistrationStatus(username);
		}

		return result;
	}

	private Bundle fetchRegistrationStatus(String username) {
		SecretQuestionRequest request = new SecretQuestionRequest();

		request.setMsisdn(username);

		// result bundle
		Bundle result = new Bundle();

		try {
			SecretQuestionService task = new SecretQuestionService(context);

			// The secret-question lookup doubles as the registration check: only a question
			// exactly equal to "registered" gives registered=true.
			final SecretQuestionResponse response = (SecretQuestionResponse) task.parseResponse(request);

			Bundle resultBundle = new Bundle();
			String question = response.getQuestion();

			// substring(2) drops the first two characters, so the caller gets "3331234567" back
			// without the prefix.
			resultBundle.putString("username", username.substring(2));
			resultBundle.putBoolean("registered",
					question.equals("registered") ? true : false);

			result.putBundle("result", resultBundle);
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}

		return result;
	}

	public Bundle recoverPin(Bundle params) {

		String username = params.getString("username");
		// result bundle
		Bundle result = new Bundle();
		if (username == null || username.equals("")) {
			result.putInt("error", 3);
		} else {
			Utils.logInfo(RegistrationAction.class.getSimpleName(),
					"Start PIN recovery action with username = " + username);
			// if no prefix, add it
			if (username.length() <= 10) {
				username = "39" + username;
			}

			result = fetchPin(username);
		}

		return result;
	}

	private Bundle fetchPin(String username) {
		MobilePhoneInfoParams request = new MobilePhoneInfoParams();

		request.setMsisdn(username);

		// result bundle
		Bundle result = new Bundle();
		try {
			MobilePhoneInfoService task = new MobilePhoneInfoService(context);

			// Uses execute rather than parseResponse; pin1 from the returned MobilePhoneInfo is
			// sent back under "pin" with the prefix-free username.
			final MobilePhoneInfo response = (MobilePhoneInfo) task.execute(request);

			Bundle resultBundle = new Bundle();
			String pin1 = response.getPin1();

			resultBundle.putString("username", username.substring(2));
			resultBundle.putString("pin", pin1);

			result.putBundle("result", resultBundle);
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}

		return result;
	}

	public Bundle signUpConsumer(Bundle params) {
		String username = params.getString("username");
		// result bundle
		Bundle result = new Bundle();

		// The session is marked inactive before validation, so this happens even when the call is
		// then rejected for an empty username.
		preferences.setActive(false);

		if (username == null || username.equals("")) {
			result.putInt("error", 3);
		} else {
			Utils.logInfo(RegistrationAction.class.getSimpleName(),
					"Start signup action consumer with username = " + username);

			if (username.length() <= 10) {
				username = "39" + username;
			}

			// The key's presence picks the path, not its value: an "email" key holding null
			// reaches signUpConsumerWithEmail with null and behaves like the MSISDN-only path.
			if (params.containsKey("email")) {
				result = signUpConsumerWithEmail(username,
						params.getString("email"));
			} else {
				result = signUpConsumerByMsisdn(username);
			}
		}

		return result;
	}

	private Bundle signUpConsumerByMsisdn(String username) {
		return signUpConsumerWithEmail(username, null);
	}

	/**
	 * Registers the recovery channel first, then classifies the line; a given email is both sent
	 * and echoed back.
	 */
	private Bundle signUpConsumerWithEmail(String username, String email) {
		RecoveryChannelRequest request = new RecoveryChannelRequest();

		request.setMsisdn(username);
		if (email != null) {
			request.setEmail(email);
		}

		// result bundle
		Bundle result = new Bundle();
		try {
			RecoveryChannelService task = new RecoveryChannelService(context);

			final RecoveryChannelResponse response = (RecoveryChannelResponse) task
					.parseResponse(request);

			Bundle resultBundle = new Bundle();
			// Unlike the status and PIN results, this username keeps its prefix.
			resultBundle.putString("username", username);
			if (email != null) {
				resultBundle.putString("email", email);
				// usimType depends only on whether an email was supplied: "data" with one, "voice"
				// without.
				resultBundle.putString("usimType", "data");
			} else {
				resultBundle.putString("usimType", "voice");
			}

			// If this second call throws, the whole result becomes the error bundle even though
			// the recovery channel call has already succeeded.
			MsisdnCredentialRequest profRequest = new MsisdnCredentialRequest();
			profRequest.setMsisdn(username);

			MsisdnCredentialService msisdnCredentialService = new MsisdnCredentialService(
					context);

			MsisdnCredentialResponse msisdnCredentialResponse = (MsisdnCredentialResponse) msisdnCredentialService
					.parseResponse(profRequest);

			String proposition = msisdnCredentialResponse.getResult();

			// Only the exact value "profile_ItaConsumer" maps to consumer; any other value, null
			// included, maps to business, since equals is called on the literal.
			if ("profile_ItaConsumer".equals(proposition)) {
				resultBundle.putString("proposition", "consumer");
			} else {
				resultBundle.putString("proposition", "business");
			}

			result.putBundle("result", resultBundle);
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}

		return result;
	}

	public Bundle resetPassword(Bundle params) {
		Bundle result = new Bundle();

		String username = params.getString("username");
		// Defaults to "sms"; a present "channel" key overrides it, even when its value is null.
		String channel = "sms";
		if (params.containsKey("channel")) {
			channel = params.getString("channel");
		}
		if (username == null || username.equals("")) {
			// Errors here come from Utils.createErrorBundle rather than the explicit error 3 used
			// by the other entry points.
			result = Utils.createErrorBundle();
		} else {
			if (username.length() <= 10) {
				username = "39" + username;
			}

			Utils.logInfo(RegistrationAction.class.getSimpleName(),
					"Reset password form , proposition null, try to find out");
			result = requestSecretQuestion(username, channel);
		}

		return result;
	}

	private Bundle requestSecretQuestion(String username, String pwdChannel) {
		RecoveryQuestionRequest request = new RecoveryQuestionRequest();

		request.setMsisdn(username);
		// The chosen channel travels with the question request, and the question text is returned
		// under "secretQuestion" along with the proposition.
		request.setPwdChannel(pwdChannel);

		// result bundle
		Bundle result = new Bundle();
		try {
			RetrieveRecoveryQuestionService task = new RetrieveRecoveryQuestionService(
					context);

			final RecoveryQuestionResponse response = (RecoveryQuestionResponse) task
					.parseResponse(request);

			Bundle resultBundle = new Bundle();
			String question = response.getQuestion();

			resultBundle.putString("secretQuestion", question);

			MsisdnCredentialRequest profRequest = new MsisdnCredentialRequest();
			profRequest.setMsisdn(username);

			MsisdnCredentialService msisdnCredentialService = new MsisdnCredentialService(
					context);

			MsisdnCredentialResponse msisdnCredentialResponse = (MsisdnCredentialResponse) msisdnCredentialService
					.parseResponse(profRequest);

			String proposition = msisdnCredentialResponse.getResult();

			if ("profile_ItaConsumer".equals(proposition)) {
				resultBundle.putString("proposition", "consumer");
			} else {
				resultBundle.putString("proposition", "business");
			}

			result.putBundle("result", resultBundle);
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}

		return result;
	}

	public Bundle verifySecretAnswer(Bundle params) {

		String proposition = params.getString("proposition");

		// There is no empty check in this method, so username must be non-null or length() throws
		// outside any try block.
		String username = params.getString("username");
		String secretAnswer = params.getString("secretAnswer");
		String channel = "sms";
		if (params.containsKey("channel")) {
			channel = params.getString("channel");
		}
		// if no prefix, add it
		if (username.length() <= 10) {
			username = "39" + username;
		}

		Bundle result = null;

		result = sendTemporaryPassword(username, secretAnswer, channel);

		// Whatever sendTemporaryPassword returned is passed on unchanged; an "error" key in it is
		// only logged.
		if (result.containsKey("error")) {
			Utils.logDebug(RegistrationAction.class.getSimpleName(),
					"SendSecretAnswerThread thread result CONTAINS ERROR!");
		}

		return result;
	}

	private Bundle sendTemporaryPassword(String username, String secretAnswer,
			String channel) {

		SecretAnswerRequest request = new SecretAnswerRequest();

		request.setMsisdn(username);
		request.setSecretAnswer(secretAnswer);
		// Answer and channel go out in one request; on success the caller gets the proposition and
		// a fixed confirmation message, not the password itself.
		request.setPwdChannel(channel);

		// result bundle
		Bundle result = new Bundle();
		try {
			RecoverPasswordService task = new RecoverPasswordService(context);

			final RecoverPasswordResponse response = (RecoverPasswordResponse) task
					.parseResponse(request);

			Bundle resultBundle = new Bundle();

			MsisdnCredentialRequest profRequest = new MsisdnCredentialRequest();
			profRequest.setMsisdn(username);

			MsisdnCredentialService msisdnCredentialService = new MsisdnCredentialService(
					context);

			MsisdnCredentialResponse msisdnCredentialResponse = (MsisdnCredentialResponse) msisdnCredentialService
					.parseResponse(profRequest);

			String proposition = msisdnCredentialResponse.getResult();

			if ("profile_ItaConsumer".equals(proposition)) {
				resultBundle.putString("proposition", "consumer");
			} else {
				resultBundle.putString("proposition", "business");
			}

			resultBundle.putString("tempPassSent",
					"Password temporanea inviata sul canale richiesto");

			result.putBundle("result", resultBundle);
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}

		return result;
	}

	public Bundle setPassword(Bundle params) {
		Utils.logInfo(RegistrationAction.class.getSimpleName(),
				"Set password Action - BEGIN");

		String proposition = params.getString("proposition");
		// username must be non-null: the prefix check calls length() before any try block.
		String username = params.getString("username");
		String password = params.getString("password");
		String confirmPassword = params.getString("confirmPassword");
		String recoveryQuestion = params.getString("recoveryQuestion");
		String recoveryAnswer = params.getString("recoveryAnswer");
		String informativa = params.getString("informativa");
		String usage = params.getString("usage");
		String consenso = params.getString("consenso");

		// if no prefix, add it
		if (username.length() <= 10) {
			username = "39" + username;
		}

		Utils.logInfo(
				RegistrationAction.class.getSimpleName(),
				"proposition: "
						+ (proposition == null ? proposition : proposition));
		Utils.logInfo(RegistrationAction.class.getSimpleName(), "username: "
				+ (username == null ? username : username));
		// Only secret values are masked as "***"; the username, question and flags are logged as
		// given.
		Utils.logInfo(RegistrationAction.class.getSimpleName(), "password: "
				+ (password == null ? password : "***"));
		Utils.logInfo(RegistrationAction.class.getSimpleName(),
				"confirmPassword: "
						+ (confirmPassword == null ? confirmPassword
								: "***"));
		Utils.logInfo(RegistrationAction.class.getSimpleName(),
				"recoveryQuestion: "
						+ (recoveryQuestion == null ? recoveryQuestion
								: recoveryQuestion));
		Utils.logInfo(RegistrationAction.class.getSimpleName(),
				"recoveryAnswer: "
						+ (recoveryAnswer == null ? recoveryAnswer
								: "***"));
		Utils.logInfo(RegistrationAction.class.getSimpleName(), "informativa: "
				+ (informativa == null ? informativa : informativa));
		Utils.logInfo(RegistrationAction.class.getSimpleName(), "usage: "
				+ (usage == null ? usage : usage));
		Utils.logInfo(RegistrationAction.class.getSimpleName(), "consenso: "
				+ (consenso == null ? consenso : consenso));

		// Each flag string becomes a three-state Boolean: null or empty gives null, otherwise
		// Boolean.valueOf, so "true" in any case gives TRUE and anything else, such as "yes",
		// gives FALSE.
		return setPasswordRequest(username, password, recoveryQuestion,
				recoveryAnswer, (informativa == null || informativa.length() == 0) ? null
						: Boolean.valueOf(informativa),
				(usage == null || usage.length() == 0) ? null : Boolean
						.valueOf(usage),
				(consenso == null || consenso.length() == 0) ? null : Boolean
						.valueOf(consenso), proposition);
	}

	private Bundle setPasswordRequest(String username, String password,
			String recoveryQuestion, String recoveryAnswer, Boolean informativa,
			Boolean usage, Boolean consenso, String proposition) {
		Utils.logInfo(RegistrationAction.class.getSimpleName(),
				"Set password - BEGIN");
		Bundle result = new Bundle();

		CredentialUpdateRequest request = new CredentialUpdateRequest();

		request.setMsisdn(username);
		// consenso goes to setConsentAccepted and informativa to setDvbhAccepted; null flags are
		// passed through as null.
		request.setConsentAccepted(consenso);
		request.setDvbhAccepted(informativa);
		request.setUsageAccepted(usage);
		request.setNewPassword(password);
		request.setSecretAnswer(recoveryAnswer);
		request.setSecretQuestion(recoveryQuestion);

		try {
			final CredentialUpdateResponse response = (CredentialUpdateResponse) new CredentialUpdateService(
					context).parseResponse((SoapMessageBase) request);

			// A null response leaves result empty, with neither "result" nor an error key, so
			// callers see a third outcome besides success and failure.
			if (response != null) {
				Bundle resultBundle = new Bundle();
				// The prefixed username and the new password are echoed back to the caller.
				resultBundle.putString("username", username);
				resultBundle.putString("password", password);
				result.putBundle("result", resultBundle);
			}
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}
		Utils.logInfo(RegistrationAction.class.getSimpleName(),
				"Set password - END");
		return result;
	}

	public Bundle changePassword(Bundle params) {

		String proposition = params.getString("proposition");
		// username must be non-null here too, for the same prefix check before any try block.
		String username = params.getString("username");
		String oldPassword = params.getString("oldPassword");
		String password = params.getString("password");
		String confirmPassword = params.getString("confirmPassword");
		String recoveryQuestion = params.getString("recoveryQuestion");
		String recoveryAnswer = params.getString("recoveryAnswer");
		String informativa = params.getString("informativa");
		String usage = params.getString("usage");
		String consenso = params.getString("consenso");

		// if no prefix, add it
		if (username.length() <= 10) {
			username = "39" + username;
		}

		Utils.logInfo(
				RegistrationAction.class.getSimpleName(),
				"proposition: "
						+ (proposition == null ? proposition : proposition));
		Utils.logInfo(RegistrationAction.class.getSimpleName(), "username: "
				+ (username == null ? username : username));
		Utils.logInfo(RegistrationAction.class.getSimpleName(), "oldPassword: "
				+ (oldPassword == null ? oldPassword : "***"));
		Utils.logInfo(RegistrationAction.class.getSimpleName(), "password: "
				+ (password == null ? password : "***"));
		Utils.logInfo(RegistrationAction.class.getSimpleName(),
				"confirmPassword: "
						+ (confirmPassword == null ? confirmPassword
								: "***"));
		Utils.logInfo(RegistrationAction.class.getSimpleName(),
				"recoveryQuestion: "
						+ (recoveryQuestion == null ? recoveryQuestion
								: recoveryQuestion));
		Utils.logInfo(RegistrationAction.class.getSimpleName(),
				"recoveryAnswer: "
						+ (recoveryAnswer == null ? recoveryAnswer
								: "***"));
		Utils.logInfo(RegistrationAction.class.getSimpleName(), "informativa: "
				+ (informativa == null ? informativa : informativa));
		Utils.logInfo(RegistrationAction.class.getSimpleName(), "usage: "
				+ (usage == null ? usage : usage));
		Utils.logInfo(RegistrationAction.class.getSimpleName(), "consenso: "
				+ (consenso == null ? consenso : consenso));

		// Same three-state flag conversion as setPassword.
		return changePasswordRequest(username, oldPassword, password,
				recoveryQuestion, recoveryAnswer,
				(informativa == null || informativa.length() == 0) ? null
						: Boolean.valueOf(informativa),
				(usage == null || usage.length() == 0) ? null : Boolean
						.valueOf(usage),
				(consenso == null || consenso.length() == 0) ? null : Boolean
						.valueOf(consenso), proposition);
	}

	private Bundle changePasswordRequest(String username, String oldPassword,
			String password, String recoveryQuestion, String recoveryAnswer,
			Boolean informativa, Boolean usage, Boolean consenso,
			String proposition) {
		Utils.logInfo(RegistrationAction.class.getSimpleName(),
				"Change password - BEGIN");

		Bundle result = new Bundle();

		ChangeOldPasswordRequest request = new ChangeOldPasswordRequest();

		request.setMsisdn(username);
		request.setConsentAccepted(consenso);
		request.setDvbhAccepted(informativa);
		request.setUsageAccepted(usage);
		request.setNewPassword(password);
		// Differs from the set-password request only by also carrying the old password, and it is
		// sent through ChangeOldPasswordService.
		request.setOldPassword(oldPassword);
		request.setSecretAnswer(recoveryAnswer);
		request.setSecretQuestion(recoveryQuestion);

		try {
			final ChangeOldPasswordResponse response = (ChangeOldPasswordResponse) new ChangeOldPasswordService(
					context).parseResponse((SoapMessageBase) request);

			// As in setPasswordRequest, a null response returns an empty bundle; a non-null one
			// also echoes the old password.
			if (response != null) {
				Bundle resultBundle = new Bundle();
				resultBundle.putString("username", username);
				resultBundle.putString("password", password);
				resultBundle.putString("oldPassword", oldPassword);
				result.putBundle("result", resultBundle);
			}
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}
		Utils.logInfo(RegistrationAction.class.getSimpleName(),
				"Change password - END");

		return result;
	}
}
