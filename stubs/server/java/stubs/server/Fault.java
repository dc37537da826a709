package stubs.server;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A SOAP fault to answer. The faultcode is the value of one of the app's error string
 * resources (ERR_*, ws_credential_err_c_*), so that Utils.handleSoapFault maps it as the app
 * expects. The values are read from src/main/res/values/*.xml when the server starts (so they
 * always match the app's); the defaults below stand where a resource is not defined yet.
 */
final class Fault extends Exception {
	static final Map<String, String> CODES = new HashMap<>();

	static {
		// defaults: the values strings.xml gives them
		for (String name : new String[] {"ERR_SESSION_EXPIRED", "ERR_INSUFFICENT_DATA", "ERR_MNO_DOWN",
				"ERR_OLD_PASSWORD_NOT_VALID", "ERR_CHANGE_PASSWORD_FAILED", "ERR_GENERIC_FAULT", "ERR_USER_NOT_TRUSTED",
				"ERR_WORKFLOW_FATAL", "ERR_BUSINESS_USER"}) {
			CODES.put(name, name.substring(4));
		}
		CODES.put("ws_credential_err_c_invalid_password", "INVALID_PASSWORD");
		CODES.put("ws_credential_err_c_security_question_answer_blocked", "SECURITY_ANSWER_BLOCKED");
		CODES.put("ws_credential_err_c_security_question_answer_not_set", "SECURITY_ANSWER_NOT_SET");
		for (String name : new String[] {"user_not_found", "invalid_argument"}) {
			CODES.put("ws_credential_err_c_" + name, name.toUpperCase());
		}
		File root = StandInServer.file("customer.json").getAbsoluteFile().getParentFile().getParentFile().getParentFile();
		readResources(new File(System.getProperty("standin.res", new File(root, "src/main/res/values").getPath())));
	}

	final String code;

	/** A fault whose faultcode is the value of the named string resource. */
	Fault(String resource, String text) {
		super(text);
		this.code = CODES.getOrDefault(resource, resource);
	}

	private static void readResources(File dir) {
		File[] files = dir.listFiles((d, n) -> n.endsWith(".xml"));
		if (files == null) {
			return;
		}
		Pattern p = Pattern.compile("<string\\s+name=\"((?:ERR_|ws_credential_err_c_)\\w+)\"[^>]*>([^<]*)</string>");
		for (File f : files) {
			try {
				Matcher m = p.matcher(new String(java.nio.file.Files.readAllBytes(f.toPath()), "UTF-8"));
				while (m.find()) {
					if (CODES.containsKey(m.group(1))) {
						CODES.put(m.group(1), m.group(2).trim());
					}
				}
			} catch (Exception e) {
				// an unreadable file keeps the defaults
			}
		}
	}
}
