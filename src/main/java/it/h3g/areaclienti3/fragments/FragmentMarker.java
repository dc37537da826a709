/*
 * Empty marker interface with no members; only its type carries meaning.
 */
package it.h3g.areaclienti3.fragments;

public interface FragmentMarker {

}
