/*
 * Holds the status code and body returned by NwMonitoringSender.post. The code starts at 0, which
 * post reads as no response received yet.
 */
package it.h3g.areaclienti3.nwmonitoring;

public class SendResponse {
    private int code;
    private String body;

    public int getCode() {
        return this.code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getBody() {
        return this.body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
