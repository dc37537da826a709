/*
 * Turns Bundle requests from the remote service layer into profile calls and file downloads, and
 * reports each outcome as a Bundle. updateProfile and getProfile build request objects from Bundle
 * keys, run them through the profile tasks and, on success, nest their output under "result".
 * Exceptions go to the shared Utils instance, which returns the bundle to hand back. downloadFile
 * picks a target in the external storage download folder and checks that the name stays inside it.
 * It then streams the HTTP GET body to disk and returns the written path. Each call builds fresh
 * task objects; the only state kept is the Context and the Utils built from it.
 */
package it.h3g.areaclienti3.remoteservice.action;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;

import it.h3g.areaclienti3.data.CustomerInfo;
import it.h3g.areaclienti3.remoteservice.model.LookupKeyType;
import it.h3g.areaclienti3.remoteservice.profile.CustomerProfile;
import it.h3g.areaclienti3.remoteservice.profile.LoadProfileData;
import it.h3g.areaclienti3.remoteservice.profile.LoadProfileRequest;
import it.h3g.areaclienti3.remoteservice.profile.SavePersonalDataRequest;
import it.h3g.areaclienti3.remoteservice.profile.SavePersonalDataResponse;
import it.h3g.areaclienti3.remoteservice.profile.SavePersonalDataTask;
import it.h3g.areaclienti3.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ProfileAction {

	private final String tag = "ProfileAction";

	private Context context;
	/**
	 * Utils bound to the Context; its handleException turns a caught exception into the bundle
	 * that updateProfile and fetchProfile return.
	 */
	private Utils logger;

	public ProfileAction(Context context) {
		this.context = context;
		logger = new Utils(context);
	}

	public Bundle updateProfile(Bundle params) {
		final SavePersonalDataRequest request = new SavePersonalDataRequest();

		Bundle resultBundle = new Bundle();
		// Phone number and email are alternatives: a non-empty phoneNumber is sent with "39" in
		// front (e.g. "3331234567" becomes "393331234567") and no email is set; only an empty
		// phoneNumber sends emailAddress instead.
		if (!params.getString("phoneNumber").equals("")) {
			request.setPhoneNumber("39" + params.getString("phoneNumber"));
		} else {
			request.setEmailAddress(params.getString("emailAddress"));
		}
		request.setMsisdn(params.getString("msisdn"));
		request.setPersonalDataAgreement1(params
				.getBoolean("personalDataAgreement1"));
		request.setPersonalDataAgreement2(params
				.getBoolean("personalDataAgreement2"));

		Bundle result = new Bundle();
		try {
			SavePersonalDataTask myProfileTask = new SavePersonalDataTask(
					context);
			final SavePersonalDataResponse response = (SavePersonalDataResponse) myProfileTask
					.execute(request);

			// On success the caller receives an empty bundle under "result".
			resultBundle.putBundle("result", result);
		} catch (Exception e) {
			resultBundle = logger.handleException(e, resultBundle);
		}

		return resultBundle;
	}

	public Bundle getProfile(Bundle params) {
		String mobilePhoneNumber = params.getString("msisdn");
		// Profiles are always looked up by MSISDN here, with the msisdn value passed unchanged.
		return fetchProfile(mobilePhoneNumber, LookupKeyType.MSISDN);
	}

	private Bundle fetchProfile(String user, LookupKeyType type) {

		Utils.logInfo(tag, "profile Action = "
				+ user + " and user type = " + type.toString());

		Bundle result = new Bundle();

		LoadProfileData loadProfileData = new LoadProfileData();
		loadProfileData.setUser(user);
		loadProfileData.setType(type);
		// Asks for the complete profile.
		loadProfileData.setCompleteProfile(true);

		try {
			LoadProfileRequest loadProfileTask = new LoadProfileRequest(
					context);
			CustomerProfile profile = (CustomerProfile) loadProfileTask
					.setRequestData(loadProfileData);

			// The CustomerProfile from the task is wrapped in CustomerInfo, which must be
			// Serializable to go into the bundle under "profile", itself nested under "result".
			CustomerInfo customerProfile = new CustomerInfo(profile);

			Bundle serializableBundle = new Bundle();
			serializableBundle.putSerializable("profile", customerProfile);
			result.putBundle("result", serializableBundle);
		} catch (Exception e) {
			result = logger.handleException(e, result);
		}
		Utils.logInfo(tag, "profile Action - FINISH");

		return result;
	}

	public Bundle downloadFile(Bundle params) {

		// Files always land in the download folder of external storage; the trailing slash lets
		// the file name be appended directly.
		String path = Environment.getExternalStorageDirectory() + "/download/";
		String fileName = params.getString("filename");
		String uri = params.getString("uri");

		// result bundle
		Bundle result = new Bundle();

		result = saveFileFromUrl(path, fileName, uri);

		return result;
	}

	private Bundle saveFileFromUrl(String path, String fileName, String uri) {
		// result bundle
		Bundle result = new Bundle();
		try {

			// The URL is parsed first, so a malformed uri ends in the MalformedURLException branch
			// before any file or connection exists.
			URL u = new URL(uri);
			String filePath = path + fileName;
			// Rejects names that leave the folder: with path "/x/download/", a fileName of
			// "../a.txt" canonicalises to "/x/a.txt", so IOException is thrown before any
			// connection is opened.
			if (!isInsideFolder(path, filePath)) {
				throw new IOException("Invalid file name: " + fileName);
			}

			HttpURLConnection c = (HttpURLConnection) u.openConnection();
			FileOutputStream f = null;
			InputStream in = null;
			try {
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();
				// Creates the folder if absent; a folder that cannot be made shows up as the
				// FileOutputStream failing to open.
				new File(path).mkdirs();

				f = new FileOutputStream(filePath);

				in = c.getInputStream();

				// Copies the body in 1024-byte chunks, writing only the len1 bytes each read
				// returned, until read gives -1 at end of stream.
				byte[] buffer = new byte[1024];
				int len1 = 0;
				while ((len1 = in.read(buffer)) != -1) {
					f.write(buffer, 0, len1);
				}
				f.close();
				in.close();
			} finally {
				// The finally block closes both streams and disconnects even when the copy threw;
				// close errors here are swallowed so they don't replace the exception already in
				// flight.
				if (f != null) {
					try {
						f.close();
					} catch (IOException ignored) {
					}
				}
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
				c.disconnect();
			}

			// putting file path in result object
			Bundle urlFilePath = new Bundle();
			urlFilePath.putString("filepath", filePath);

			result.putBundle("result", urlFilePath);

		} catch (MalformedURLException e) {
			// MalformedURLException has to be caught before IOException because it is a subclass
			// of it; both put error 0, while any other exception puts error 3.
			Utils.logError("MalformedUrlException", "path: " + path
					+ ", file name: " + fileName);
			e.printStackTrace();
			result.putInt("error", 0);
		} catch (IOException e) {
			Utils.logError("IOException", "path: " + path + ", file name: "
					+ fileName);
			result.putInt("error", 0);
			e.printStackTrace();
		} catch (Exception e) {
			Utils.logError("Exception", "path: " + path + ", file name: "
					+ fileName);
			result.putInt("error", 3);
			e.printStackTrace();
		}

		return result;

	}

	private static boolean isInsideFolder(String folder, String filePath)
			throws IOException {
		String base = new File(folder).getCanonicalPath();
		String target = new File(filePath).getCanonicalPath();
		// Requiring a separator after the base keeps a sibling such as "/x/download2/a" out, and
		// an empty file name, whose canonical path equals the base itself, also fails.
		return target.startsWith(base + File.separator);
	}
}
