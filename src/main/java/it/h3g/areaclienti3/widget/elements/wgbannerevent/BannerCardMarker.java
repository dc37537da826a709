/*
 * Empty marker interface: it declares no methods, so implementing it adds no behaviour.
 */
package it.h3g.areaclienti3.widget.elements.wgbannerevent;

public interface BannerCardMarker {
}
