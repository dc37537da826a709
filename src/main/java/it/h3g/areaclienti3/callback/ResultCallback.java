package it.h3g.areaclienti3.callback;

/**
 * Told when a background job of a screen has finished (e.g. an image of the news detail has
 * been loaded); result carries what the job produced, empty when there is nothing to pass.
 */
public interface ResultCallback {

    void onResult(String result);
}
