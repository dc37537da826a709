/*
 * Mutable holder for the outcome of a request made through the photo flow. It keeps a result
 * value, a request code and the returned Intent, all set through plain setters.
 */
package it.h3g.areaclienti3.photo;

import android.content.Intent;

/**
 * Unset fields default to 0 for result and code, and to null for intent.
 */
public class FlowResult {
    private int result;
    private int code;
    private Intent intent;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Intent getIntent() {
        return intent;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
