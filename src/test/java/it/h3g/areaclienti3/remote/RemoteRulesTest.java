/*
 * Checks two shared rules with plain objects and no server. Utils.handleException turns SOAP
 * faults, I/O errors and XML parse errors into a bundle that carries an error number. BundleJson
 * turns a bundle into JSON and back without losing its typed values.
 */
package it.h3g.areaclienti3.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import org.robolectric.RuntimeEnvironment;

import it.h3g.areaclienti3.R;
import it.h3g.areaclienti3.cache.BundleJson;
import it.h3g.areaclienti3.data.DeviceInfo;
import it.h3g.areaclienti3.remoteservice.usim.MobilePhoneInfo;
import it.h3g.areaclienti3.util.Utils;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.SoapFault;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParserException;

/**
 * The rules the remote calls rest on: how a failed call becomes the error number the screens show,
 * and how a cached result bundle survives its JSON form.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteRulesTest {

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds a bare SOAP fault holding only a code and a text, which is all handleException is
	 * given here.
	 */
	private static SoapFault fault(String code, String text) {
		SoapFault fault = new SoapFault();
		fault.faultcode = code;
		fault.faultstring = text;
		return fault;
	}

	@Test
	public void failuresMapToTheirErrorNumbers() {
		Utils utils = new Utils(context);

		// Fault codes are read from string resources, so these cases follow whatever codes the
		// resources hold.
		Bundle expired = utils.handleException(fault(context.getString(R.string.ERR_SESSION_EXPIRED), "scaduta"), new Bundle());
		assertEquals(8, expired.getInt("error"));
		assertEquals(context.getString(R.string.ERR_SESSION_EXPIRED), expired.getString("expired_session"));

		Bundle blocked = utils.handleException(
				fault(context.getString(R.string.ws_credential_err_c_security_question_answer_blocked), "bloccata"), new Bundle());
		assertEquals(13, blocked.getInt("error"));

		Bundle unknown = utils.handleException(fault("NON_PREVISTO", "errore"), new Bundle());
		assertEquals(3, unknown.getInt("error"));
		assertEquals("MY_SIM_API_ERROR_2", unknown.getString("errorCode"));

		// Failures that are not SOAP faults are told apart by exception type: an IOException gives
		// 0 and an XmlPullParserException gives 1.
		assertEquals(0, utils.handleException(new IOException("rete"), new Bundle()).getInt("error"));
		assertEquals(1, utils.handleException(new XmlPullParserException("xml"), new Bundle()).getInt("error"));
	}

	@Test
	public void cachedBundleKeepsItsValues() throws Exception {
		MobilePhoneInfo phone = new MobilePhoneInfo();
		phone.setBrand("Acme");
		phone.setModel("Phone 5");
		Bundle inner = new Bundle();
		// A long, not an int, so the round trip must keep the number's type: a Bundle's getLong on
		// an entry stored as another number type returns the default 0 instead of 42.
		inner.putLong("time", 42L);
		Bundle bundle = new Bundle();
		bundle.putString("action", "getAccountData");
		bundle.putInt("error", 6);
		bundle.putBoolean("hide", true);
		bundle.putBundle("inner", inner);
		// The Serializable DeviceInfo built from the phone must come back as the same class, with
		// its brand and model intact.
		bundle.putSerializable("result", new DeviceInfo(phone));

		Bundle back = new BundleJson().fromJson(new BundleJson(bundle).toJson());

		assertEquals("getAccountData", back.getString("action"));
		assertEquals(6, back.getInt("error"));
		assertTrue(back.getBoolean("hide"));
		assertEquals(42L, back.getBundle("inner").getLong("time"));
		DeviceInfo device = (DeviceInfo) back.getSerializable("result");
		assertEquals("Acme", device.getBrand());
		assertEquals("Phone 5", device.getModel());
	}
}
