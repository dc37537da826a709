/*
 * Callback contract for receiving a content string and for being asked to refresh.
 */
package it.h3g.areaclienti3.fragments;

public interface ContentCallback {

    void setContent(String s);

    void refresh();

}
