/*
 * Subtype of ContentResponse for promo data that adds no fields.
 */
package it.h3g.areaclienti3.widget.promo;

import it.h3g.areaclienti3.widget.content.ContentResponse;

import java.io.Serializable;

public class PromoResponse extends ContentResponse implements Serializable {

}
