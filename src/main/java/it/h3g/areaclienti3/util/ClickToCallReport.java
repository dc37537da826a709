/*
 * Collects one click-to-call event and turns it into the JSON object that ClickToCallReportManager
 * stores and batches. Callers set the msisdn, button and section and call stampTime before toJson.
 * The session id is not stored in a field; it is read from CookieStore when the JSON is built.
 */
package it.h3g.areaclienti3.util;

import it.h3g.areaclienti3.remoteservice.model.CookieStore;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ClickToCallReport extends HashMap<String, String> {
    private String msisdn;
    /**
     * No setter exists, so every report carries this scenario.
     */
    private String scenario = "Opzione Sospesa";
    private String button;
    private String section;
    private String timestamp;


    public ClickToCallReport() {

    }


    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("msisdn", msisdn);
            json.put("scenario", scenario);
            // Evaluated when toJson runs, so it reflects the cookies at that moment, not when the
            // event happened.
            json.put("sessionId", this.getSessionId());
            json.put("button", button);
            json.put("section", section);
            json.put("timestamp", timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;

    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }


    /**
     * Returns the value of the last key visited in HashMap order, which is unspecified. With
     * several cookies, the chosen one can vary. Returns an empty string if the map is null or
     * empty.
     */
    public String getSessionId() {
        String cookieValue = "";
        HashMap<String, String> cookies = CookieStore.getInstance().getCookies();
        if (cookies != null) {
            for (String key : cookies.keySet()) {
                cookieValue = cookies.get(key);
            }
        }
        return cookieValue;
    }

    public void stampTime() {
        // Formats local time in 24-hour form, for example seconds included as yyyy-MM-dd HH:mm:ss.
        // A new formatter is created on each call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timestamp = sdf.format(new Date());
    }


    public void setButton(String button) {
        this.button = button;
    }

    public void setSection(String section) {
        this.section = section;
    }

}
